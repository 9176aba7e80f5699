// Stand-in for the AppLovin MAX SDK, which serves ads from a server that can't be reached here:
// why a load failed.
package com.applovin.mediation;

/**
 * Empty here, whereas the SDK's MaxError offers getCode and getMessage.
 */
public interface MaxError {
}
