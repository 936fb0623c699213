// Plain stand-in for the AppBrain SDK (not rebuilt here). It answers as the ad service does on a
// machine that cannot reach it: no interstitial is ever available.
package com.appbrain;

import android.content.Context;

/** Entry point of the AppBrain SDK. */
public class AppBrain {

    private static final AdService ADS = new AdService() {
        @Override
        public boolean showInterstitial(Context context) {
            return false;
        }
    };

    private AppBrain() {
    }

    public static void init(Context context) {
    }

    public static AdService getAds() {
        return ADS;
    }
}
