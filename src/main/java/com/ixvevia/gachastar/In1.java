/*
 * Shows one portrait screen with HTML-styled text, four buttons, a banner laid over the top of the
 * content, a native ad in its own frame and an interstitial that is kept loaded. onCreate builds
 * the views and starts all three ad loads. The progress dialog stays up until a banner or
 * interstitial load reaches onAdLoaded. Banner and interstitial events both arrive at this
 * activity, so they share retryCount and the one retry handler. onDestroy relies on every ad field
 * having been set by onCreate.
 */
package com.ixvevia.gachastar;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

import java.util.concurrent.TimeUnit;

import listeners.CommonClickListener;
import listeners.In1ClickListener;
import listeners.NativeAdLoadListener;
import listeners.SharedClickListener;
import util.ProgressDialogHolder;

/**
 * The one object is handed to both the banner and the interstitial as their listener, and no
 * callback here checks its parameters, so a callback cannot tell which ad it came from.
 */
public class In1 extends AppCompatActivity implements MaxAdListener, MaxAdViewAdListener {
    public Button buttonLeft, buttonRight;
    // Banner Ads
    public MaxAdView bannerAd;
    public Button buttonBottomLeft, buttonBottomRight;

    /**
     * Counts load failures since the last successful load of either ad; it is the backoff exponent
     * and returns to 0 in onAdLoaded.
     */
    public int retryCount;
    public MaxInterstitialAd interstitialAd;
    // Holds the pending retry, so that onDestroy can cancel it.
    public final Handler retryHandler = new Handler(Looper.getMainLooper());
    // Progress Bar
    public final ProgressDialogHolder progressDialogHolder = new ProgressDialogHolder(this);
    //ADS Declaration and Initiation
    public MaxNativeAdLoader nativeAdLoader;
    /**
     * Nothing in this class assigns it and it is only read in onDestroy; while it is null, the
     * per-ad destroy is skipped and only the loader is torn down.
     */
    public MaxAd loadedAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait before the layout is inflated, so the layout is built for
        // that orientation.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.i1);

        // Banner Ads
        bannerAd = new MaxAdView("954e576a249e0598", this);
        bannerAd.setListener(this);

        // Stretch to the width of the screen
        int width = ViewGroup.LayoutParams.MATCH_PARENT;

        // The banner height comes from a dimension resource, converted to whole pixels for the
        // current screen density.
        int heightPx = getResources().getDimensionPixelSize(R.dimen.ban_height);

        // The content view is a FrameLayout, so FrameLayout params fit it; with no gravity set,
        // the banner sits at the top, drawn over the layout inflated above.
        bannerAd.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));
        bannerAd.setBackgroundColor(ContextCompat.getColor(this, R.color.ban_bg_color));
        ((ViewGroup) findViewById(android.R.id.content)).addView(bannerAd);

        // Load the ad
        bannerAd.loadAd();

        // Native Ads
        FrameLayout nativeAdLayout = findViewById(R.id.native_ad_layout);
        nativeAdLoader = new MaxNativeAdLoader( "9553b31f7bb619b0", this);
        // Native events go to NativeAdLoadListener together with the frame meant to hold the ad,
        // not to this activity, so native failures never change retryCount.
        nativeAdLoader.setNativeAdListener( new NativeAdLoadListener(this,nativeAdLayout));
        nativeAdLoader.loadAd();

        buttonLeft = findViewById(R.id.button0);
        buttonRight = findViewById(R.id.button1);
        TextView tv = findViewById(R.id.textView1);
        tv.setText(Html.fromHtml(getString(R.string.walk1)));

        // Shown before any ad can load; onAdLoaded is the only place in this class that dismisses
        // it.
        this.progressDialogHolder.show();

        // The left and bottom-right buttons share the In1ClickListener type and differ only by the
        // number 0 or 1 passed with this activity.
        buttonLeft.setOnClickListener(new In1ClickListener(this, 0));
        buttonRight.setOnClickListener(new SharedClickListener(this, 0));

        buttonBottomLeft = findViewById(R.id.button00);
        buttonBottomRight = findViewById(R.id.button11);
        buttonBottomLeft.setOnClickListener(new CommonClickListener(this, 0));
        buttonBottomRight.setOnClickListener(new In1ClickListener(this, 1));

        this.interstitialAd = new MaxInterstitialAd("caadd6c448c67912", this);
        this.interstitialAd.setListener(this);
        this.interstitialAd.loadAd();
    }

    @Override
    public void onDestroy() {
        // The screen is gone: its pending retry is cancelled and its ads are destroyed, so none
        // of them loads again or calls back into it.
        this.retryHandler.removeCallbacksAndMessages(null);
        this.bannerAd.destroy();
        this.interstitialAd.destroy();
        if (this.loadedAd != null) {
            // Frees the native ad through its loader, which is why this call comes before the
            // loader's own destroy.
            this.nativeAdLoader.destroy(this.loadedAd);
        }
        this.nativeAdLoader.destroy();
        super.onDestroy();
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        // Any successful load, banner or interstitial, resets the backoff, so the next failure
        // waits 2 seconds again.
        this.retryCount = 0;
        this.progressDialogHolder.dialog.dismiss();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        // Retry with exponential backoff, capped at 64 seconds
        this.retryCount++;
        // Worked values: a retryCount of 1 gives 2^1 = 2 s, or 2000 ms, and 3 gives 8000 ms; from
        // 6 on, min caps the exponent, so 10 still gives 64000 ms.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, this.retryCount)));
        // Runs on the main looper, and always reloads the interstitial, whichever ad failed.
        this.retryHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                interstitialAd.loadAd();
            }
        }, delayMillis );
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // A failed show leaves nothing to display, so a new ad is requested at once, with no
        // backoff and no change to retryCount.
        this.interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {

    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {

    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {

    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        // A shown interstitial is used up once closed, so the next one is loaded into the same
        // object for the next show.
        this.interstitialAd.loadAd();
    }

}
