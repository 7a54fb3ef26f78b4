/*
 * Handles a tap on one operator choice. It records "gp" in the fragment's operatorCode, which
 * later feeds the package lookup and recharge request, then changes the operator button image and
 * cancels the dialog.
 */
package app.recharge.request;

import android.app.Dialog;
import android.view.View;

import com.belrora.reseller.R;

public class OperatorGpListener implements View.OnClickListener {
    public final RequestFragment fragment;
    public final Dialog dialog;

    @Override
    public void onClick(View v) {
        fragment.operatorCode = "gp";
        fragment.operatorButton.setImageResource(R.drawable.gp);
        dialog.cancel();
    }

    public OperatorGpListener(RequestFragment requestFragment, Dialog dialog) {
        this.fragment = requestFragment;
        this.dialog = dialog;
    }
}
