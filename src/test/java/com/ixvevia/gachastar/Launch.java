/*
 * Runs the app as a console walk-through under Robolectric. start resolves the launcher activity,
 * then for each id in the clicks property clicks that button and follows the intent it started,
 * printing every screen on arrival. show builds and settles a screen, and print walks its view
 * tree. Nothing is asserted; the printed output is the result.
 */
package com.ixvevia.gachastar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxInterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command, with Robolectric standing for Android (see the README): starts the app as
 * its launcher would, prints each screen, and clicks the buttons named in -Dclicks in turn; with
 * -Doffline=true the device has no network.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        // Boolean.getBoolean reads the system property offline, so the device stays online unless
        // that property is exactly true.
        GuidePagesTest.setOnline(!Boolean.getBoolean("offline"));
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = show(launcher);
        // With no clicks property, the split yields one empty string, which is skipped below, as
        // are blanks from doubled commas.
        for (String click : System.getProperty("clicks", "").split(",")) {
            if (click.isEmpty()) {
                continue;
            }
            MaxInterstitialAd interstitialAd =
                    (MaxInterstitialAd) screen.getClass().getField("interstitialAd").get(screen);
            // Readiness is taken before the click because showAd clears it. Ready before and not
            // ready after means the click showed the interstitial, since the reload it triggers
            // has not run yet.
            boolean ready = interstitialAd.isReady();
            screen.findViewById(screen.getResources().getIdentifier(click, "id", screen.getPackageName()))
                    .performClick();
            System.out.println("click " + click
                    + (ready && !interstitialAd.isReady() ? ": interstitial shown" : ""));
            screen = show(shadowOf(screen).getNextStartedActivity());
        }
    }

    private static Activity show(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + type.getSimpleName() + " (" + activity.getTitle() + ")");
        print(activity.findViewById(android.R.id.content));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may belong to an earlier screen. Matching its base context to this
        // activity reports only this screen's dialog.
        if (dialog != null && dialog.isShowing()
                && ((ContextWrapper) dialog.getContext()).getBaseContext() == activity) {
            System.out.println("  (progress dialog up)");
        }
        return activity;
    }

    private static void print(View view) {
        // Button is tested before TextView because a Button is a TextView. A button prints its
        // label and then its id name, as in [Part 1] button1; views of other kinds print nothing.
        if (view instanceof Button) {
            System.out.println("  [" + ((Button) view).getText() + "] "
                    + view.getResources().getResourceEntryName(view.getId()));
        } else if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText().toString().trim());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
