// Stand-in for the AppLovin MAX SDK's native ad view: a plain solid box with the word "Ad".
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView here; the SDK's MaxNativeAdView is a FrameLayout.
 */
public class MaxNativeAdView extends TextView {
    public MaxNativeAdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setMinHeight((int) (120 * context.getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.rgb(0x90, 0xCA, 0xF9));
        setTextColor(Color.BLACK);
    }
}
