/*
 * Click handler for one operator button. It stores "tt" in the fragment's operatorCode, the value
 * later sent for package lookup and recharge, shows the matching logo and cancels the dialog.
 */
package app.recharge.request;

import android.app.Dialog;
import android.view.View;

import com.belrora.reseller.R;

public class OperatorTtListener implements View.OnClickListener {
    public final RequestFragment fragment;
    public final Dialog dialog;

    @Override
    public void onClick(View v) {
        fragment.operatorCode = "tt";
        fragment.operatorButton.setImageResource(R.drawable.ttlogo);
        dialog.cancel();
    }

    public OperatorTtListener(RequestFragment requestFragment, Dialog dialog) {
        this.fragment = requestFragment;
        this.dialog = dialog;
    }
}
