/*
 * Handles In1's Back and Next buttons through CommonClickListener.showAdAndOpen with In1's own
 * interstitial, so either click first shows that ad if it is ready.
 */
package listeners;

import android.view.View;

import com.ixvevia.gachastar.In1;
import com.ixvevia.gachastar.In4;
import com.ixvevia.gachastar.MainActivity;

/**
 * In1's Back (index 0) opens MainActivity; its Next (index 1) opens In4.
 */
public class In1ClickListener implements View.OnClickListener {
    private final In1 activity;
    private final int index;

    public In1ClickListener(In1 activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Only index 0 means Back; every other value, not just 1, opens In4.
        CommonClickListener.showAdAndOpen(this.activity, this.activity.interstitialAd,
                this.index == 0 ? MainActivity.class : In4.class);
    }
}
