package app.ui.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import com.belrora.reseller.MainActivity;

/**
 * Each time an interstitial ad is closed, builds a fresh default AdRequest and loads the next ad
 * into the activity's interstitialAd, so another one is pending.
 */
public class ReloadBalanceTask extends AdListener {
    public final MainActivity activity;

    public ReloadBalanceTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        AdRequest request = new AdRequest.Builder().build();
        activity.interstitialAd.loadAd(request);
    }
}
