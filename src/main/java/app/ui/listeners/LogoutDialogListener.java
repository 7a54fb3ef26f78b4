/*
 * On a click, deletes all data held by the activity's LocalDatabase instance and then finishes the
 * activity. The pressed button index is not checked.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import app.common.LocalDatabase;

import com.belrora.reseller.MainActivity;

public class LogoutDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public LogoutDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LocalDatabase.getInstance(activity).DeleteAllData();
        activity.finish();
    }
}
