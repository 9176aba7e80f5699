/*
 * Shows a portrait screen with HTML-styled text, four buttons, a banner laid over the top of the
 * content, and an interstitial kept loaded for later. onCreate inflates the layout, attaches click
 * listeners and starts both ad loads, while a progress dialog waits for the first successful load.
 * The banner and the interstitial report to this same activity, so one failure counter and one
 * handler drive a backoff retry for both. onDestroy cancels that retry and destroys both ads.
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

import java.util.concurrent.TimeUnit;

import listeners.CommonClickListener;
import listeners.GroupClickListener;
import listeners.In2ClickListener;
import util.ProgressDialogHolder;

/**
 * Implementing both listener interfaces lets this one object receive the banner's and the
 * interstitial's events; neither ad is distinguished in the callbacks below.
 */
public class In2 extends AppCompatActivity implements MaxAdListener, MaxAdViewAdListener {
    public Button buttonLeft, buttonRight;
    // Banner Ads
    public MaxAdView bannerAd;
    public Button buttonBottomLeft, buttonBottomRight;

    /**
     * Failures since the last load that succeeded, counted across both ads; it sets the retry
     * delay and is cleared in onAdLoaded.
     */
    public int retryCount;
    public MaxInterstitialAd interstitialAd;
    // Holds the pending retry, so that onDestroy can cancel it.
    public final Handler retryHandler = new Handler(Looper.getMainLooper());
    // Progress Bar
    public final ProgressDialogHolder progressDialogHolder = new ProgressDialogHolder(this);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is requested before setContentView, so the layout is inflated in that
        // orientation.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.i2);

        // Banner Ads
        bannerAd = new MaxAdView("954e576a249e0598", this);
        bannerAd.setListener(this);

        // Stretch to the width of the screen
        int width = ViewGroup.LayoutParams.MATCH_PARENT;

        // Converts the banner height dimension resource to pixels for this device's density.
        int heightPx = getResources().getDimensionPixelSize(R.dimen.ban_height);

        // The banner is added to the content FrameLayout after the layout, with no gravity, so it
        // is placed at the top on top of the screen's own views.
        bannerAd.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));
        bannerAd.setBackgroundColor(ContextCompat.getColor(this, R.color.ban_bg_color));
        ((ViewGroup) findViewById(android.R.id.content)).addView(bannerAd);

        // Load the ad
        bannerAd.loadAd();

        buttonLeft = findViewById(R.id.button0);
        buttonRight = findViewById(R.id.button1);
        TextView tv = findViewById(R.id.textView2);
        tv.setText(Html.fromHtml(getString(R.string.walk2)));

        // Raised before the ad loads start; onAdLoaded dismisses it on the first load to succeed,
        // whichever ad that is.
        this.progressDialogHolder.show();

        // Both In2ClickListener buttons get this activity plus an index, 0 for the left and 1 for
        // the bottom-right.
        buttonLeft.setOnClickListener(new In2ClickListener(this, 0));
        buttonRight.setOnClickListener(new CommonClickListener(this, 1));

        buttonBottomLeft = findViewById(R.id.button00);
        buttonBottomRight = findViewById(R.id.button11);
        buttonBottomLeft.setOnClickListener(new GroupClickListener(this, 0));
        buttonBottomRight.setOnClickListener(new In2ClickListener(this, 1));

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
        super.onDestroy();
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        // A success from either ad restarts the backoff, so a later failure is retried after 2
        // seconds rather than a longer wait.
        this.retryCount = 0;
        this.progressDialogHolder.dialog.dismiss();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        // Retry with exponential backoff, capped at 64 seconds
        this.retryCount++;
        // Traced: a first failure makes retryCount 1, giving 2000 ms; a fourth gives 2^4 = 16000
        // ms; a seventh or later is held at 2^6 = 64000 ms by min.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, this.retryCount)));
        // Posted to the main looper; it always reloads the interstitial, even when the
        // banner was the ad that failed.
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
        // Reloads straight away on a failed show; this path neither waits nor counts toward
        // retryCount.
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
        // Once dismissed, the shown interstitial cannot be shown again, so a fresh load keeps the
        // same object ready.
        this.interstitialAd.loadAd();
    }
}
