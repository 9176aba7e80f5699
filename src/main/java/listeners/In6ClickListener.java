/*
 * Handles In6's two navigation buttons through CommonClickListener.showAdAndOpen with In6's own
 * interstitial. In6 is where part 3 ends, so its Next leads back home.
 */
package listeners;

import android.view.View;

import com.ixvevia.gachastar.In3;
import com.ixvevia.gachastar.In6;
import com.ixvevia.gachastar.MainActivity;

/**
 * In6's Back (index 0) opens In3; its Next (index 1) opens MainActivity.
 */
public class In6ClickListener implements View.OnClickListener {
    private final In6 activity;
    private final int index;

    public In6ClickListener(In6 activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Only index 0 returns to In3; every other value, not just 1, opens MainActivity.
        CommonClickListener.showAdAndOpen(this.activity, this.activity.interstitialAd,
                this.index == 0 ? In3.class : MainActivity.class);
    }
}
