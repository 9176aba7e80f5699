package listeners;

import android.app.Activity;
import android.view.View;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.ixvevia.gachastar.In1;
import com.ixvevia.gachastar.In2;
import com.ixvevia.gachastar.In3;
import com.ixvevia.gachastar.In4;
import com.ixvevia.gachastar.In6;
import com.ixvevia.gachastar.MainActivity;

/**
 * Opens In2, the first page of part 2.
 * The activities it serves share no base class, so the index names the caller, whose
 * interstitial is shown: 0 In1, 1 In3, 2 In4, 3 In6, 4 MainActivity.
 */
public class SharedClickListener implements View.OnClickListener {
    private final Activity activity;
    private final int index;

    public SharedClickListener(Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        MaxInterstitialAd interstitialAd;
        switch (this.index) {
            case 0:
                interstitialAd = ((In1) this.activity).interstitialAd;
                break;
            case 1:
                interstitialAd = ((In3) this.activity).interstitialAd;
                break;
            case 2:
                interstitialAd = ((In4) this.activity).interstitialAd;
                break;
            case 3:
                interstitialAd = ((In6) this.activity).interstitialAd;
                break;
            default:
                interstitialAd = ((MainActivity) this.activity).interstitialAd;
        }
        CommonClickListener.showAdAndOpen(this.activity, interstitialAd, In2.class);
    }
}
