/*
 * Closes whichever dialog it is attached to when a button is pressed; the fragment passed in is
 * not kept.
 */
package app.recharge.request;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(RequestFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
