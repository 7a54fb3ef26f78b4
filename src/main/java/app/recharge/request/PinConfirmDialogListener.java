/*
 * Confirms the PIN typed into the request screen's dialog and then sends the request through the
 * fragment's view model. An empty PIN shows a toast and leaves the dialog open; otherwise the
 * dialog closes and the PIN is compared with the session's getDe_pin. On a match, opcodeIndex
 * picks either a flexiload submit or a mobile banking submit with a fixed opcode and module. On a
 * mismatch, only a toast follows.
 */
package app.recharge.request;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.common.RechargeRequest;
import app.common.UserSession;

import static android.widget.Toast.LENGTH_SHORT;
import static app.util.InputUtils.textEquals;

public class PinConfirmDialogListener implements View.OnClickListener {
    public final RequestFragment fragment;
    public final EditText pinText;
    public final Context context;
    public final Dialog dialog;
    public final UserSession userSession;
    /**
     * Chosen when the dialog is built and used as the switch key; each of the values 0 to 6 has a
     * branch.
     */
    public final int opcodeIndex;
    /**
     * The request object that this click writes opcode and module onto; the submit calls below
     * take no arguments.
     */
    public final RechargeRequest request;

    public PinConfirmDialogListener(RequestFragment fragment, EditText pinText, Context context, Dialog dialog, UserSession userSession, int opcodeIndex, RechargeRequest request) {
        this.fragment = fragment;
        this.pinText = pinText;
        this.context = context;
        this.dialog = dialog;
        this.userSession = userSession;
        this.opcodeIndex = opcodeIndex;
        this.request = request;
    }

    @Override
    public void onClick(View view) {

        // Every path that reaches the toast assigns this first; a matching PIN returns before the
        // toast.
        String toastMessage = "";

        if (textEquals(pinText,"")){
            toastMessage = "Enter Your Pin please";
        }
        else {
            // Closes the dialog before the comparison, so a wrong PIN also closes it before the
            // mismatch toast.
            dialog.dismiss();

            // Compared as exact strings, so a leading or trailing space in the typed PIN makes it
            // a mismatch.
            if (pinText.getText().toString().equals(userSession.getDe_pin())){
                // 0 and 1 use the selected operator; the others use a fixed opcode and module
                switch (opcodeIndex){
                    case 0:
                    case 1:
                        // Cases 0 and 1 set only the opcode and call submitFlexiload, not
                        // submitMobileBanking. The module keeps its earlier value.
                        request.setOpcode(fragment.operatorCode);
                        fragment.mViewModel.submitFlexiload();
                        break;
                    case 2:
                        // Opcode and module are written together onto the shared request before
                        // submitMobileBanking. An index outside 0 to 6 does nothing and shows no toast.
                        request.setOpcode("bk");
                        request.setModule("1");
                        fragment.mViewModel.submitMobileBanking();
                        break;
                    case 3:
                        request.setOpcode("db");
                        request.setModule("4");
                        fragment.mViewModel.submitMobileBanking();
                        break;
                    case 4:
                        request.setOpcode("ng");
                        request.setModule("13");
                        fragment.mViewModel.submitMobileBanking();
                        break;
                    case 5:
                        request.setOpcode("mc");
                        request.setModule("6");
                        fragment.mViewModel.submitMobileBanking();
                        break;
                    case 6:
                        request.setOpcode("uc");
                        request.setModule("7");
                        fragment.mViewModel.submitMobileBanking();
                        break;
                }

                return;
            }
            toastMessage = "Your Pin Mismatch";
        }
        Toast.makeText(context,toastMessage,LENGTH_SHORT).show();
    }
}
