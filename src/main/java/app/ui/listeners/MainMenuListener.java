/*
 * Routes a choice from a menu dialog by its index. Items 0, 2 and 3 open a screen through
 * MainActivity's static helpers, and item 1 starts History. Any other index falls through the
 * switch and does nothing.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.belrora.reseller.MainActivity;
import com.belrora.reseller.ui.History.History;

public class MainMenuListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                MainActivity.openProfileFragment(activity);
                break;
            case 1:
                // The history id 8 is stored on the shared controller before History is started,
                // so the value is already set when that activity launches.
                activity.controller.setHistoryid(8);
                activity.startActivity(new Intent(activity, History.class));
                break;
            case 2:
                MainActivity.openPinProfileFragment(activity);
                break;
            case 3:
                MainActivity.openPinChangeFragment(activity);
                break;
        }
    }
}
