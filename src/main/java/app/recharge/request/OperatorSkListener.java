/*
 * Handles one operator choice in RequestFragment's dialog. It writes "sk" to operatorCode, which
 * later reaches the package lookup and recharge request, updates the operator button image and
 * cancels the dialog.
 */
package app.recharge.request;

import android.app.Dialog;
import android.view.View;

import com.belrora.reseller.R;

public class OperatorSkListener implements View.OnClickListener {
    public final RequestFragment fragment;
    public final Dialog dialog;

    @Override
    public void onClick(View v) {
        fragment.operatorCode = "sk";
        fragment.operatorButton.setImageResource(R.drawable.sk);
        dialog.cancel();
    }

    public OperatorSkListener(RequestFragment requestFragment, Dialog dialog) {
        this.fragment = requestFragment;
        this.dialog = dialog;
    }
}
