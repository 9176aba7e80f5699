/*
 * Handles In5's two navigation buttons through CommonClickListener.showAdAndOpen with In5's own
 * interstitial. In5 is where part 2 ends, so its Next leads back home.
 */
package listeners;

import android.view.View;

import com.ixvevia.gachastar.In2;
import com.ixvevia.gachastar.In5;
import com.ixvevia.gachastar.MainActivity;

/**
 * In5's Back (index 0) opens In2; its Next (index 1) opens MainActivity.
 */
public class In5ClickListener implements View.OnClickListener {
    private final In5 activity;
    private final int index;

    public In5ClickListener(In5 activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Only index 0 returns to In2; every other value, not just 1, opens MainActivity.
        CommonClickListener.showAdAndOpen(this.activity, this.activity.interstitialAd,
                this.index == 0 ? In2.class : MainActivity.class);
    }
}
