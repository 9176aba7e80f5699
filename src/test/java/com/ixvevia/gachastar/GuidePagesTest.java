/*
 * Drives the guide pages under Robolectric by toggling the shadowed network and advancing the main
 * looper by hand, because every ad load is answered only when the looper runs. The tests cover
 * In2's text and loading dialog, In3's retry timing, the absence of retries after a screen is
 * destroyed, In1's native-ad replacement, and every button's label and target. setOnline is also
 * used by MainActivityTest and Launch.
 */
package com.ixvevia.gachastar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Html;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GuidePagesTest {

    /**
     * Flips the state of whichever NetworkInfo is active, which both ConnectivityReceiver and the
     * ad loads read. The change therefore affects the next load or broadcast, not ones already
     * answered.
     */
    static void setOnline(boolean online) {
        ConnectivityManager connectivityManager =
                RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivityManager.getActiveNetworkInfo()).setConnectionStatus(
                online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    /**
     * Advances the paused main looper's clock and runs every task due by then. idle(0) runs only
     * what is already due, such as a load posted during setup.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void pageShowsItsHtmlTextAndKeepsTheDialogThroughFailuresUntilAnAdLoads() {
        setOnline(false);
        In2 page = Robolectric.buildActivity(In2.class).setup().get();
        idle(0);

        TextView text = page.findViewById(R.id.textView2);
        assertEquals(Html.fromHtml(page.getString(R.string.walk2)).toString(), text.getText().toString());
        assertTrue(text.getText().toString().startsWith("Part 2, page 1"));
        assertTrue(page.progressDialogHolder.dialog.isShowing());
        assertFalse(shadowOf(page.progressDialogHolder.dialog).isCancelable());

        setOnline(true);
        // Two seconds is the first retry wait, as the next test pins down. The retry therefore
        // runs online, and its success must dismiss the dialog.
        idle(2000);
        assertFalse(page.progressDialogHolder.dialog.isShowing());
    }

    @Test
    public void failedLoadsRetryTheInterstitialWithDoublingWaitsUntilOneLoads() {
        In3 page = Robolectric.buildActivity(In3.class).setup().get();
        idle(0);
        setOnline(false);
        page.interstitialAd.loadAd();
        idle(0);
        assertEquals(1, page.retryCount);

        // The wait after the nth failure is 2^n seconds, capped at 64. Count 1 waits 2 s, count 6
        // waits 64 s, and count 7 would be 128 s but stays at 64. Each pass checks that nothing
        // fires 1 ms early and that exactly one retry fires on time.
        for (long seconds : new long[] {2, 4, 8, 16, 32, 64, 64}) {
            int failures = page.retryCount;
            idle(seconds * 1000 - 1);
            assertEquals(failures, page.retryCount);
            idle(1);
            assertEquals(failures + 1, page.retryCount);
        }
        setOnline(true);
        // After eight failures the wait is still 64 s. The retry then succeeds, so retryCount
        // resets to 0 and the ad is ready.
        idle(64000);
        assertEquals(0, page.retryCount);
        assertTrue(page.interstitialAd.isReady());
    }

    @Test
    public void aScreenLeftAfterAFailedLoadNeitherRetriesNorLoadsAnyMore() throws Exception {
        // All screens share one looper. Each pass destroys its screen and then advances 64 s, the
        // longest retry wait, so any retry or load still scheduled would run and make the ad
        // ready.
        for (String name : new String[] {"MainActivity", "In1", "In2", "In3", "In4", "In5", "In6"}) {
            setOnline(false);
            ActivityController<? extends Activity> screen =
                    Robolectric.buildActivity(activityClass(name)).setup();
            idle(0);
            // The field is read by reflection, so every screen must expose a public interstitialAd
            // field.
            MaxInterstitialAd interstitialAd = (MaxInterstitialAd)
                    screen.get().getClass().getField("interstitialAd").get(screen.get());

            screen.pause().stop().destroy();
            setOnline(true);
            idle(64000);

            assertFalse(name, interstitialAd.isReady());
        }
    }

    @Test
    public void nativeAdShowsUnderTheTextAndASecondLoadReplacesTheFirst() {
        In1 page = Robolectric.buildActivity(In1.class).setup().get();
        idle(0);
        FrameLayout layout = page.findViewById(R.id.native_ad_layout);
        assertEquals(1, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof MaxNativeAdView);
        MaxAd firstAd = page.loadedAd;

        page.nativeAdLoader.loadAd();
        idle(0);

        assertEquals(1, layout.getChildCount());
        assertNotSame(firstAd, page.loadedAd);
    }

    @Test
    public void everyButtonSaysAndOpensTheScreenOfTheTableWithOrWithoutAReadyAd() {
        String[] table = {
            "MainActivity button1 In1 Part 1", "MainActivity button00 In2 Part 2",
            "MainActivity button11 In3 Part 3",
            "In1 button0 MainActivity Back", "In1 button1 In2 Part 2", "In1 button00 In3 Part 3",
            "In1 button11 In4 Next",
            "In2 button0 MainActivity Back", "In2 button1 In3 Part 3", "In2 button00 In1 Part 1",
            "In2 button11 In5 Next",
            "In3 button0 MainActivity Back", "In3 button1 In1 Part 1", "In3 button00 In2 Part 2",
            "In3 button11 In6 Next",
            "In4 button0 In1 Back", "In4 button1 In2 Part 2", "In4 button00 In3 Part 3",
            "In4 button11 MainActivity Next",
            "In5 button0 In2 Back", "In5 button1 In3 Part 3", "In5 button00 In1 Part 1",
            "In5 button11 MainActivity Next",
            "In6 button0 In3 Back", "In6 button1 In1 Part 1", "In6 button00 In2 Part 2",
            "In6 button11 MainActivity Next",
        };
        for (String row : table) {
            // The limit of 4 keeps a label such as Part 1 whole in cells[3] instead of splitting
            // it at its space.
            String[] cells = row.split(" ", 4);
            Activity screen = Robolectric.buildActivity(activityClass(cells[0])).setup().get();
            Button button = screen.findViewById(
                    screen.getResources().getIdentifier(cells[1], "id", screen.getPackageName()));

            button.performClick();

            assertEquals(row, cells[3], button.getText().toString());
            // The shadow records the intent rather than starting a screen, so only the target
            // class is compared. A fresh screen is built for every row.
            assertEquals(row, activityClass(cells[2]).getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName("com.ixvevia.gachastar." + name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
