// Plain stand-in for the Google Mobile Ads SDK (not rebuilt here). It answers as the ad service
// does on a machine that cannot reach it: every load ends in a network error.
package com.google.android.gms.ads;

/** Ad event callbacks; every method does nothing unless overridden. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }
}
