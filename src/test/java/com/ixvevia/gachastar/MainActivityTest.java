/*
 * Checks MainActivity's layout, its button click with a ready interstitial, and its connectivity
 * warning. Each test builds a fresh activity with Robolectric.
 */
package com.ixvevia.gachastar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsInPortraitWithTheBannerOverItsThreePartButtons() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        ViewGroup content = main.findViewById(android.R.id.content);
        // The banner must be the content frame's last child, so it draws above the layout. It must
        // match the parent's width, with its height taken from the ban_height dimension.
        assertSame(main.bannerAd, content.getChildAt(content.getChildCount() - 1));
        FrameLayout.LayoutParams banner = (FrameLayout.LayoutParams) main.bannerAd.getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, banner.width);
        assertEquals(main.getResources().getDimensionPixelSize(R.dimen.ban_height), banner.height);
        assertEquals("Part 1", main.buttonFirst.getText().toString());
        assertEquals("Part 2", main.buttonSecond.getText().toString());
        assertEquals("Part 3", main.buttonThird.getText().toString());
    }

    @Test
    public void clickShowsTheReadyInterstitialOpensThePartAndLoadsTheNextAd() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.interstitialAd.isReady());

        main.buttonFirst.performClick();

        // Not ready right after the click shows that showAd ran during the click. The ad is ready
        // again only after idling, which shows the activity queued a new load.
        assertFalse(main.interstitialAd.isReady());
        assertEquals(In1.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.interstitialAd.isReady());
    }

    @Test
    public void connectivityChangeWarnsOnlyWhenTheDeviceIsOffline() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The network starts connected, so this first broadcast must raise no toast. It reaches
        // ConnectivityReceiver only if MainActivity or the manifest registers the receiver for
        // this action.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());

        GuidePagesTest.setOnline(false);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }
}
