// Stand-in for the AppLovin MAX SDK, which serves ads from a server that can't be reached here:
// what a banner reports besides what every ad does.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
