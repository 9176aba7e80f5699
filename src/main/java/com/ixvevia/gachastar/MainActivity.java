/*
 * Runs the portrait entry screen with three buttons, a banner over the top of the content and a
 * preloaded interstitial, and it has no progress dialog. While the screen is visible it also
 * listens for connectivity-change broadcasts, registering the receiver in onStart and removing it
 * in onStop. Banner and interstitial callbacks both come to this activity, where one counter and
 * one handler give failed loads an exponential backoff retry. onDestroy cancels any queued retry
 * and destroys both ads.
 */
package com.ixvevia.gachastar;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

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
import listeners.SharedClickListener;

import util.ConnectivityReceiver;

/**
 * Both listener interfaces are implemented so this object can take events from the banner and from
 * the interstitial; the callbacks handle them alike.
 */
public class MainActivity extends AppCompatActivity implements MaxAdListener, MaxAdViewAdListener {
    // Constants
    public static final int DEFAULT_STATE = 0;
    // Variables
    public Button buttonFirst, buttonSecond, buttonThird;
    // Banner Ads
    public MaxAdView bannerAd;
    /**
     * A single instance is created with the activity and reused, so each onStart and onStop pair
     * registers and unregisters the same object.
     */
    public ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();

    /**
     * Failures across both ads since the last success; it is the backoff exponent and is reset in
     * onAdLoaded.
     */
    public int retryCount;
    public MaxInterstitialAd interstitialAd;
    // Holds the pending retry, so that onDestroy can cancel it.
    public final Handler retryHandler = new Handler(Looper.getMainLooper());


    @SuppressLint("ResourceAsColor")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is requested before the layout is set, so inflation happens in portrait.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main);

        // Banner Ads
        bannerAd = new MaxAdView("954e576a249e0598", this);
        bannerAd.setListener(this);

        // Stretch to the width of the screen
        int width = ViewGroup.LayoutParams.MATCH_PARENT;

        // The banner height is taken from a dimension resource and converted to pixels for this
        // display.
        int heightPx = getResources().getDimensionPixelSize(R.dimen.ban_height);

        // FrameLayout params suit the content FrameLayout; the banner, added after the layout with
        // no gravity, sits over its top.
        bannerAd.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));
        bannerAd.setBackgroundColor(ContextCompat.getColor(this, R.color.ban_bg_color));
        ((ViewGroup) findViewById(android.R.id.content)).addView(bannerAd);

        // Load the ad
        bannerAd.loadAd();

        buttonFirst = findViewById(R.id.button1);
        buttonSecond = findViewById(R.id.button00);
        buttonThird = findViewById(R.id.button11);
        // Each of the three buttons gets a different listener class, all created with this
        // activity and the index 4.
        buttonFirst.setOnClickListener(new GroupClickListener(this,4));


        buttonSecond.setOnClickListener(new SharedClickListener(this,4));

        buttonThird.setOnClickListener(new CommonClickListener(this,4));

        this.interstitialAd = new MaxInterstitialAd("caadd6c448c67912", this);
        this.interstitialAd.setListener(this);
        this.interstitialAd.loadAd();
    }

    @Override
    public void onStart(){
        IntentFilter connectionIntentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered in onStart and unregistered in onStop, so broadcasts arrive only while the
        // screen is visible; the two calls must stay paired, because unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        this.registerReceiver(this.connectivityReceiver, connectionIntentFilter);
        super.onStart();
    }

    @Override
    public void onStop(){
        // Matches the registration in onStart; keeping it in onStop rather than onDestroy keeps
        // the two calls balanced across repeated start and stop cycles.
        unregisterReceiver(this.connectivityReceiver);
        super.onStop();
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
        // Only resets the backoff; this screen has no dialog to dismiss, unlike the other screens.
        this.retryCount = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        // Retry with exponential backoff, capped at 64 seconds
        this.retryCount++;
        // Traced: retryCount 1 gives 2000 ms and 5 gives 32000 ms; min holds the exponent at 6, so
        // 7 or more gives 64000 ms.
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
        // A failed show requests a new ad immediately, outside the backoff path and without
        // changing retryCount.
        interstitialAd.loadAd();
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
        // The interstitial that was just closed cannot be shown again, so the next ad is loaded
        // into the same object.
        interstitialAd.loadAd();
    }

}
