// Plain stand-in for the Tapjoy SDK (not rebuilt here). It answers as the service does on a
// machine that cannot reach it: every points request fails.
package com.tapjoy;

/** Receives the result of a full-screen ad request. */
public interface TapjoyFullScreenAdNotifier {

    void getFullScreenAdResponse();

    void getFullScreenAdResponseFailed(int error);
}
