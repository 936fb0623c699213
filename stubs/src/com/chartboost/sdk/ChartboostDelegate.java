// Plain stand-in for the Chartboost SDK (not rebuilt here). It answers as the ad service does on
// a machine that cannot reach it: nothing is ever cached, and every show fails to load.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/** Callbacks from Chartboost to the app. */
public interface ChartboostDelegate {

    boolean shouldDisplayInterstitial(String location);

    boolean shouldRequestInterstitial(String location);

    void didCacheInterstitial(String location);

    void didShowInterstitial(String location);

    void didDismissInterstitial(String location);

    void didCloseInterstitial(String location);

    void didClickInterstitial(String location);

    boolean shouldDisplayLoadingViewForMoreApps();

    boolean shouldRequestMoreApps();

    boolean shouldDisplayMoreApps();

    void didCacheMoreApps();

    void didShowMoreApps();

    void didDismissMoreApps();

    void didCloseMoreApps();

    void didClickMoreApps();

    boolean shouldPauseClickForConfirmation(Chartboost.CBAgeGateConfirmation confirmation);

    void didFailToLoadMoreApps(CBError.CBImpressionError error);

    void didFailToLoadInterstitial(String location, CBError.CBImpressionError error);

    boolean shouldRequestInterstitialsInFirstSession();

    void didFailToRecordClick(String uri, CBError.CBClickError error);
}
