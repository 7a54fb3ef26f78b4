package app.recharge.request;

import android.app.Dialog;
import android.view.View;

import com.belrora.reseller.R;

public class ChannelDialogListener implements View.OnClickListener {
    public final RequestFragment fragment;
    public final Dialog dialog;

    public ChannelDialogListener(RequestFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        // Sets operatorCode "br" with the same image the "096" prefix uses in PhoneNumberWatcher,
        // then cancels the dialog.
        fragment.operatorCode = "br";
        fragment.operatorButton.setImageResource(R.drawable.brilliant);

        dialog.cancel();
    }
}
