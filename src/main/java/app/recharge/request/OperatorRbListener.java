/*
 * Listener for one button of RequestFragment's operator dialog. It sets the fragment's
 * operatorCode to "rb", which package loading and recharge requests use, shows that icon and
 * cancels the dialog.
 */
package app.recharge.request;

import android.app.Dialog;
import android.view.View;

import com.belrora.reseller.R;

public class OperatorRbListener implements View.OnClickListener {
    public final RequestFragment fragment;
    public final Dialog dialog;

    @Override
    public void onClick(View v) {
        fragment.operatorCode = "rb";
        fragment.operatorButton.setImageResource(R.drawable.rb);
        dialog.cancel();
    }

    public OperatorRbListener(RequestFragment requestFragment, Dialog dialog) {
        this.fragment = requestFragment;
        this.dialog = dialog;
    }
}
