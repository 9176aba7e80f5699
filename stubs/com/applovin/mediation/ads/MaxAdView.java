// Stand-in for the AppLovin MAX SDK's banner: a plain view whose loads answer later on the main
// looper, as the real SDK's do.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.mediation.AdServer;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends View {
    private final String adUnitId;
    private boolean destroyed;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers one load only, whereas the SDK's banner also refreshes on its own by default.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (AdServer.reachable(getContext())) {
                listener.onAdLoaded(new MaxAd() { });
            } else {
                listener.onAdLoadFailed(adUnitId, new MaxError() { });
            }
        });
    }

    // A destroyed ad answers no load that is pending or asked for later.
    public void destroy() {
        destroyed = true;
    }
}
