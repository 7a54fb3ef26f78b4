/*
 * Opens the prepaid PIN dialog from the fragment's submit button after checking the form. It hands
 * the dialog to PinConfirmListener, which does the PIN check and the submission.
 */
package app.prepaid.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.common.DialogHelper;
import app.common.UserSession;

import com.belrora.reseller.R;
import com.belrora.reseller.ui.preapidcard.PrepaidFragment;

import static app.util.InputUtils.textEquals;

/**
 * Opens the PIN dialog only when the operator, amount and type fields are all filled.
 * Otherwise it shows a toast and sends nothing.
 */
public class ShowPinDialogListener implements View.OnClickListener {
    public final PrepaidFragment fragment;

    public ShowPinDialogListener(PrepaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        if (!textEquals(fragment.operatorEditText,"") && !textEquals(fragment.amountEditText,"") &&
                !textEquals(fragment.typeEditText,"") ){

            Activity activity = fragment.getActivity();
            UserSession userSession = UserSession.getInstance();
            // A new dialog is built on every valid click, using the fragment's activity as its
            // context.
            Dialog dialog = new Dialog(activity);

            dialog.setContentView(R.layout.pindialog);
            // Both views are looked up in the pindialog layout, so these ids must exist there.
            EditText editText = dialog.findViewById(R.id.pinbox);
            Button button = dialog.findViewById(R.id.buttonpin);

            // PinConfirmListener receives the dialog so it can dismiss it only on a matching PIN;
            // an empty or wrong PIN leaves it open.
            button.setOnClickListener(new PinConfirmListener(fragment, editText,activity,userSession,dialog));
            dialog.show();
        }
        else {
            DialogHelper.tost(fragment.getActivity(),"PLEASE INSERT ALL FIELDS!!");
        }


    }
}
