// Plain stand-in for the Google Mobile Ads SDK (not rebuilt here). It answers as the ad service
// does on a machine that cannot reach it: every load ends in a network error.
package com.google.android.gms.ads.mediation.customevent;

/** A mediated banner adapter; the project only ever destroys one. */
public interface CustomEventBanner {

    void onDestroy();
}
