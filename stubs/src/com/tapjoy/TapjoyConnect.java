// Plain stand-in for the Tapjoy SDK (not rebuilt here). It answers as the service does on a
// machine that cannot reach it: every points request fails.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The Tapjoy session. requestTapjoyConnect creates it (getTapjoyConnectInstance is null before);
 * getTapPoints and spendTapPoints report their failure callbacks on the main thread.
 */
public class TapjoyConnect {

    private static final String OFFLINE = "Failed to connect to the Tapjoy server: network unavailable";

    private static TapjoyConnect instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TapjoyEarnedPointsNotifier earnedPointsNotifier;
    private TapjoyViewNotifier viewNotifier;

    private TapjoyConnect() {
    }

    public static synchronized void requestTapjoyConnect(Context context, String appId, String secretKey) {
        if (instance == null) {
            instance = new TapjoyConnect();
        }
    }

    public static synchronized TapjoyConnect getTapjoyConnectInstance() {
        return instance;
    }

    public void sendShutDownEvent() {
    }

    /** Kept, but never called: no points are ever earned offline. */
    public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
        this.earnedPointsNotifier = notifier;
    }

    public void getTapPoints(final TapjoyNotifier notifier) {
        if (notifier == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifier.getUpdatePointsFailed(OFFLINE);
            }
        });
    }

    public void spendTapPoints(int amount, final TapjoySpendPointsNotifier notifier) {
        if (notifier == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifier.getSpendPointsResponseFailed(OFFLINE);
            }
        });
    }

    /** Kept, but never called: no Tapjoy view is ever opened. */
    public void setTapjoyViewNotifier(TapjoyViewNotifier notifier) {
        this.viewNotifier = notifier;
    }
}
