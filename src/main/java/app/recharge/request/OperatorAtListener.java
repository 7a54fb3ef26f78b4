/*
 * Handles one button in RequestFragment's operator dialog. It stores "at" as the fragment's
 * operatorCode, which package lookup and the recharge request read later, then shows the matching
 * icon and cancels the dialog.
 */
package app.recharge.request;

import android.app.Dialog;
import android.view.View;

import com.belrora.reseller.R;

public class OperatorAtListener implements View.OnClickListener {
    public final RequestFragment fragment;
    public final Dialog dialog;

    @Override
    public void onClick(View v) {
        fragment.operatorCode = "at";
        fragment.operatorButton.setImageResource(R.drawable.at);
        dialog.cancel();
    }

    public OperatorAtListener(RequestFragment requestFragment, Dialog dialog) {
        this.fragment = requestFragment;
        this.dialog = dialog;
    }
}
