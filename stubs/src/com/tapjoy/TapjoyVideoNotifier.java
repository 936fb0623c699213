// Plain stand-in for the Tapjoy SDK (not rebuilt here). It answers as the service does on a
// machine that cannot reach it: every points request fails.
package com.tapjoy;

/** Told about video ad playback. */
public interface TapjoyVideoNotifier {

    void videoComplete();

    void videoError(int statusCode);

    void videoStart();
}
