// Plain stand-in for the Chartboost SDK (not rebuilt here). It answers as the ad service does on
// a machine that cannot reach it: nothing is ever cached, and every show fails to load.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Model.CBError;

/**
 * The shared Chartboost session. It keeps the delegate given to onCreate; showInterstitial and
 * showMoreApps report didFailToLoad...(INTERNET_UNAVAILABLE) to it on the main thread.
 */
public class Chartboost {

    /** Location reported for the no-argument show calls. */
    private static final String DEFAULT_LOCATION = "Default";

    /** A click held for an age-gate confirmation; the project only sees it as a parameter type. */
    public interface CBAgeGateConfirmation {
    }

    private static Chartboost shared;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ChartboostDelegate delegate;

    private Chartboost() {
    }

    public static synchronized Chartboost sharedChartboost() {
        if (shared == null) {
            shared = new Chartboost();
        }
        return shared;
    }

    public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
        this.delegate = delegate;
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    /** No Chartboost view is ever open, so the back press is never consumed. */
    public boolean onBackPressed() {
        return false;
    }

    public void cacheInterstitial() {
    }

    public boolean hasCachedInterstitial() {
        return false;
    }

    public void showInterstitial() {
        final ChartboostDelegate d = delegate;
        if (d == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                d.didFailToLoadInterstitial(DEFAULT_LOCATION, CBError.CBImpressionError.INTERNET_UNAVAILABLE);
            }
        });
    }

    public void cacheMoreApps() {
    }

    public boolean hasCachedMoreApps() {
        return false;
    }

    public void showMoreApps() {
        final ChartboostDelegate d = delegate;
        if (d == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                d.didFailToLoadMoreApps(CBError.CBImpressionError.INTERNET_UNAVAILABLE);
            }
        });
    }

    public void clearCache() {
    }
}
