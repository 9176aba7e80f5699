// Stand-in for the AppLovin MAX SDK's native ad loader: its loads answer later on the main looper,
// as the real SDK's do, with a plain MaxNativeAdView that reports its clicks.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.AdServer;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private boolean destroyed;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (AdServer.reachable(context)) {
                MaxAd ad = new MaxAd() { };
                MaxNativeAdView nativeAdView = new MaxNativeAdView(context);
                nativeAdView.setOnClickListener(view -> listener.onNativeAdClicked(ad));
                listener.onNativeAdLoaded(nativeAdView, ad);
            } else {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError() { });
            }
        });
    }

    // The stand-in's ads hold nothing that needs freeing.
    public void destroy(MaxAd ad) {
    }

    // A destroyed loader answers no load that is pending or asked for later.
    public void destroy() {
        destroyed = true;
    }
}
