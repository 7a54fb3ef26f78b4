package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.belrora.reseller.MainActivity;
import com.belrora.reseller.ui.reseller.MyReseller;

/**
 * Starts MyReseller for either menu choice and tells the choices apart only through the
 * controller's history id: item 0 sets 10, and any other index sets 11.
 */
public class ResellerMenuListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ResellerMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.controller.setHistoryid(10);
            activity.startActivity(new Intent(activity, MyReseller.class));
        } else {
            // Every index other than 0 lands here, including the negative DialogInterface button
            // constants, so an added third item would also get 11.
            activity.controller.setHistoryid(11);
            activity.startActivity(new Intent(activity, MyReseller.class));
        }
    }
}
