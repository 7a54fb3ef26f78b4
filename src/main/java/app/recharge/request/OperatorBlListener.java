/*
 * Bound to one operator button in RequestFragment's dialog. A tap writes "bl" into the fragment's
 * operatorCode, puts the matching image on the operator button and cancels the dialog.
 */
package app.recharge.request;

import android.app.Dialog;
import android.view.View;

import com.belrora.reseller.R;

public class OperatorBlListener implements View.OnClickListener {
    public final RequestFragment fragment;
    public final Dialog dialog;

    @Override
    public void onClick(View v) {
        fragment.operatorCode = "bl";
        fragment.operatorButton.setImageResource(R.drawable.blnew);
        dialog.cancel();
    }

    public OperatorBlListener(RequestFragment requestFragment, Dialog dialog) {
        this.fragment = requestFragment;
        this.dialog = dialog;
    }
}
