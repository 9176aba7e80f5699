/*
 * Puts each native ad that In1's loader delivers into the frame given at construction. It keeps
 * In1's loadedAd field pointing at the ad on screen, so the next delivery can release that ad.
 */
package listeners;

import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.ixvevia.gachastar.In1;

/**
 * Shows In1's native ad in its layout; a failed load leaves the layout as it is.
 */
public class NativeAdLoadListener extends MaxNativeAdListener {
    private final In1 activity;
    private final FrameLayout nativeAdLayout;

    public NativeAdLoadListener(In1 activity, FrameLayout nativeAdLayout) {
        this.activity = activity;
        this.nativeAdLayout = nativeAdLayout;
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        // The ad shown before is replaced, so it is destroyed first.
        if (this.activity.loadedAd != null) {
            this.activity.nativeAdLoader.destroy(this.activity.loadedAd);
        }
        // The ad is stored on In1 rather than here, so it is what the next onNativeAdLoaded finds
        // and destroys through In1's nativeAdLoader.
        this.activity.loadedAd = ad;
        // Clearing first keeps the frame at exactly one child, the newest ad view. Without it,
        // every reload would add another view beside the old ones.
        this.nativeAdLayout.removeAllViews();
        this.nativeAdLayout.addView(nativeAdView);
    }
}
