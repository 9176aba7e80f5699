/*
 * Routes the part-3 button that five screens share. onClick casts the stored activity by index to
 * reach that screen's public interstitialAd field, then passes it with In3 as the target to
 * showAdAndOpen. Every click listener in this package ends in showAdAndOpen, so show-then-open
 * works the same on every button. The activity and the index are fixed at construction, and
 * nothing is checked until a click.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.ixvevia.gachastar.In1;
import com.ixvevia.gachastar.In2;
import com.ixvevia.gachastar.In3;
import com.ixvevia.gachastar.In4;
import com.ixvevia.gachastar.In5;
import com.ixvevia.gachastar.MainActivity;

/**
 * Opens In3, the first page of part 3.
 * The activities it serves share no base class, so the index names the caller, whose
 * interstitial is shown: 0 In1, 1 In2, 2 In4, 3 In5, 4 MainActivity.
 */
public class CommonClickListener implements View.OnClickListener {
    private final Activity activity;
    private final int index;

    public CommonClickListener(Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        MaxInterstitialAd interstitialAd;
        // Any index outside 0 to 3, not only 4, falls to MainActivity. An activity whose class
        // does not match its index fails with ClassCastException at click time, not when the
        // listener is built.
        switch (this.index) {
            case 0:
                interstitialAd = ((In1) this.activity).interstitialAd;
                break;
            case 1:
                interstitialAd = ((In2) this.activity).interstitialAd;
                break;
            case 2:
                interstitialAd = ((In4) this.activity).interstitialAd;
                break;
            case 3:
                interstitialAd = ((In5) this.activity).interstitialAd;
                break;
            default:
                interstitialAd = ((MainActivity) this.activity).interstitialAd;
        }
        showAdAndOpen(this.activity, interstitialAd, In3.class);
    }

    /**
     * Shows the calling activity's interstitial when it is ready, then opens the destination, with
     * or without the ad.
     */
    static void showAdAndOpen(Activity activity, MaxInterstitialAd interstitialAd,
                              Class<? extends Activity> destination) {
        // The ad is shown only if it has already loaded, so a click never waits for a load. showAd
        // runs before startActivity, so the ad is asked to show before navigation starts.
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
        activity.startActivity(new Intent(activity, destination));
    }
}
