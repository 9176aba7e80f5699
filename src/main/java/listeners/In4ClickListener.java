/*
 * Handles In4's two navigation buttons through CommonClickListener.showAdAndOpen with In4's own
 * interstitial. In4 is where part 1 ends, so its Next leads back home.
 */
package listeners;

import android.view.View;

import com.ixvevia.gachastar.In1;
import com.ixvevia.gachastar.In4;
import com.ixvevia.gachastar.MainActivity;

/**
 * In4's Back (index 0) opens In1; its Next (index 1) opens MainActivity.
 */
public class In4ClickListener implements View.OnClickListener {
    private final In4 activity;
    private final int index;

    public In4ClickListener(In4 activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Only index 0 returns to In1; every other value, not just 1, opens MainActivity.
        CommonClickListener.showAdAndOpen(this.activity, this.activity.interstitialAd,
                this.index == 0 ? In1.class : MainActivity.class);
    }
}
