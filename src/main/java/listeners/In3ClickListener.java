/*
 * Handles In3's Back and Next buttons through CommonClickListener.showAdAndOpen with In3's own
 * interstitial, so either click first shows that ad if it is ready.
 */
package listeners;

import android.view.View;

import com.ixvevia.gachastar.In3;
import com.ixvevia.gachastar.In6;
import com.ixvevia.gachastar.MainActivity;

/**
 * In3's Back (index 0) opens MainActivity; its Next (index 1) opens In6.
 */
public class In3ClickListener implements View.OnClickListener {
    private final In3 activity;
    private final int index;

    public In3ClickListener(In3 activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Only index 0 means Back; every other value, not just 1, opens In6.
        CommonClickListener.showAdAndOpen(this.activity, this.activity.interstitialAd,
                this.index == 0 ? MainActivity.class : In6.class);
    }
}
