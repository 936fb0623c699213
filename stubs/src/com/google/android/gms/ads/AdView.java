// Plain stand-in for the Google Mobile Ads SDK (not rebuilt here). It answers as the ad service
// does on a machine that cannot reach it: every load ends in a network error.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * A banner view that never gets an ad: it stays empty (measures 0x0 with wrap_content), and each
 * loadAd reports onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR) on the main thread.
 */
public class AdView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /** A null listener is allowed; the listener is read when the failure is delivered. */
    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adListener;
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    /** Drops any failure report that has not been delivered yet. */
    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
