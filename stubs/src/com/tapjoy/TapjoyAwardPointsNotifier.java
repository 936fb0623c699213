// Plain stand-in for the Tapjoy SDK (not rebuilt here). It answers as the service does on a
// machine that cannot reach it: every points request fails.
package com.tapjoy;

/** Receives the result of an award-points request. */
public interface TapjoyAwardPointsNotifier {

    void getAwardPointsResponse(String currencyName, int pointTotal);

    void getAwardPointsResponseFailed(String error);
}
