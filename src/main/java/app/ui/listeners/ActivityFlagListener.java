/*
 * Sets the activity's adsInitialized flag once ads SDK initialization completes. The status
 * argument is never inspected, so the flag is set whatever per-adapter states it reports.
 */
package app.ui.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.belrora.reseller.MainActivity;

public class ActivityFlagListener implements OnInitializationCompleteListener {
    public final MainActivity activity;

    public ActivityFlagListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus event) {
        activity.adsInitialized = true;
    }
}
