/*
 * Checks the PIN typed into the prepaid dialog against the session's getDe_pin and, on a match,
 * submits the prepaid recharge. An empty or wrong PIN shows a toast and leaves the dialog open.
 */
package app.prepaid.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.common.RechargeData;
import app.common.UserSession;

import com.belrora.reseller.ui.preapidcard.PrepaidFragment;

import static android.widget.Toast.LENGTH_SHORT;
import static app.util.InputUtils.textEquals;

public class PinConfirmListener implements View.OnClickListener {
    public final PrepaidFragment fragment;
    public final EditText pinBox;
    public final Context context;
    public final UserSession userSession;
    public final Dialog dialog;

    public PinConfirmListener(PrepaidFragment fragment, EditText pinBox, Context context, UserSession userSession, Dialog dialog) {
        this.fragment = fragment;
        this.pinBox = pinBox;
        this.context = context;
        this.userSession = userSession;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        String toastMessage = "";

        if (textEquals(pinBox,"")){
            toastMessage = "Enter Your Pin please";
        }
        else if (pinBox.getText().toString().equals(userSession.getDe_pin())){
            dialog.dismiss();

            // Amount, opcode and type go onto RechargeData first, because submitRecharge takes no
            // arguments and reads them back through RechargeData.getInstance().
            RechargeData rechargeData = RechargeData.getInstance();
            rechargeData.setAmount(fragment.amountEditText.getText().toString());
            rechargeData.setOpcode(fragment.operatorId);
            rechargeData.setType(fragment.typeCode);

            fragment.viewModel.submitRecharge();
            // Returns so the toast below is skipped; that toast runs only for the empty and
            // mismatch branches.
            return;
        }
        else {
            toastMessage = "Your Pin Mismatch";
        }
        Toast.makeText(context,toastMessage,LENGTH_SHORT).show();
    }
}
