// Plain stand-in for the Tapjoy SDK (not rebuilt here). It answers as the service does on a
// machine that cannot reach it: every points request fails.
package com.tapjoy;

import android.view.View;

/** Receives the result of a display ad request. */
public interface TapjoyDisplayAdNotifier {

    void getDisplayAdResponse(View adView);

    void getDisplayAdResponseFailed(String error);
}
