// Plain stand-in for the AppBrain SDK (not rebuilt here). It answers as the ad service does on a
// machine that cannot reach it: no interstitial is ever available.
package com.appbrain;

import android.content.Context;

/** AppBrain's ad calls. */
public interface AdService {

    /** Returns whether an interstitial was shown; offline, none ever is. */
    boolean showInterstitial(Context context);
}
