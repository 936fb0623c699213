// Plain stand-in for the Chartboost SDK (not rebuilt here). It answers as the ad service does on
// a machine that cannot reach it: nothing is ever cached, and every show fails to load.
package com.chartboost.sdk.Model;

/** Error kinds reported to a ChartboostDelegate. */
public class CBError {

    public enum CBImpressionError {
        INTERNAL,
        INTERNET_UNAVAILABLE,
        NETWORK_FAILURE,
        NO_AD_FOUND
    }

    public enum CBClickError {
        URI_INVALID,
        URI_UNRECOGNIZED,
        INTERNAL
    }
}
