// Stand-in for the AppLovin MAX SDK's interstitial: its loads answer later on the main looper, as
// the real SDK's do, and showing it reports it displayed, then hidden, as if the user closed it.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.AdServer;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private boolean destroyed;
    private final Activity activity;
    private MaxAdListener listener;
    private MaxAd loadedAd;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (AdServer.reachable(activity)) {
                loadedAd = new MaxAd() { };
                listener.onAdLoaded(loadedAd);
            } else {
                listener.onAdLoadFailed(adUnitId, new MaxError() { });
            }
        });
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    /**
     * Both callbacks fire before showAd returns, whereas the SDK reports hidden only later, when
     * the user closes the ad.
     */
    public void showAd() {
        MaxAd shownAd = loadedAd;
        loadedAd = null;
        listener.onAdDisplayed(shownAd);
        listener.onAdHidden(shownAd);
    }

    // A destroyed ad answers no load that is pending or asked for later.
    public void destroy() {
        destroyed = true;
    }
}
