// Stand-in for the AppLovin MAX SDK, which serves ads from a server that can't be reached here:
// an ad that a load handed over.
package com.applovin.mediation;

/**
 * Empty here, whereas the SDK's MaxAd offers getters such as getAdUnitId.
 */
public interface MaxAd {
}
