// Plain stand-in for the Tapjoy SDK (not rebuilt here). It answers as the service does on a
// machine that cannot reach it: every points request fails.
package com.tapjoy;

/** Told when the user has earned points. */
public interface TapjoyEarnedPointsNotifier {

    void earnedTapPoints(int amount);
}
