package app.ui.listeners;

import android.content.DialogInterface;

import com.belrora.reseller.MainActivity;

/**
 * Click handler that runs no code of its own; the activity argument is accepted but never stored.
 */
public class EmptyDialogListener implements DialogInterface.OnClickListener {
    public EmptyDialogListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
