// Plain stand-in for the Tapjoy SDK (not rebuilt here). It answers as the service does on a
// machine that cannot reach it: every points request fails.
package com.tapjoy;

import android.util.Log;

/** Tapjoy's logger; it writes to android.util.Log. */
public class TapjoyLog {

    private TapjoyLog() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
