/*
 * Handles In2's Back and Next buttons through CommonClickListener.showAdAndOpen with In2's own
 * interstitial, so either click first shows that ad if it is ready.
 */
package listeners;

import android.view.View;

import com.ixvevia.gachastar.In2;
import com.ixvevia.gachastar.In5;
import com.ixvevia.gachastar.MainActivity;

/**
 * In2's Back (index 0) opens MainActivity; its Next (index 1) opens In5.
 */
public class In2ClickListener implements View.OnClickListener {
    private final In2 activity;
    private final int index;

    public In2ClickListener(In2 activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Only index 0 means Back; every other value, not just 1, opens In5.
        CommonClickListener.showAdAndOpen(this.activity, this.activity.interstitialAd,
                this.index == 0 ? MainActivity.class : In5.class);
    }
}
