/*
 * Acts as a gate in front of reseller deactivation. A click compares the entered pin with the
 * session's stored pin and calls MyReseller.startDeactivate for the held account only when they
 * match.
 */
package app.reseller.handlers;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.common.Reseller;
import app.common.UserSession;

import app.util.InputUtils;

import com.belrora.reseller.ui.reseller.MyReseller;

public class PinCheckClickListener implements View.OnClickListener {
    public final EditText pinField;
    public final Context context;
    public final UserSession credentials;
    public final Reseller account;
    public final MyReseller reseller;

    public PinCheckClickListener(MyReseller reseller, EditText pinField, Context context, UserSession credentials, Reseller account) {
        this.reseller = reseller;
        this.pinField = pinField;
        this.context = context;
        this.credentials = credentials;
        this.account = account;
    }

    @Override
    public void onClick(View view) {
        // Empty input is caught first, so the user gets a distinct prompt rather than a mismatch
        // message.
        if(InputUtils.textEquals(pinField, "")) {
            Toast.makeText(context, "Enter Your Pin please", Toast.LENGTH_SHORT).show();
            return;
        }
        String pin = pinField.getText().toString();
        // This is an exact, case-sensitive string match against getDe_pin(). Any difference,
        // including extra spaces, stops the action.
        if(!pin.equals(credentials.getDe_pin())) {
            Toast.makeText(context, "Your Pin Mismatch", Toast.LENGTH_SHORT).show();
            return;
        }
        MyReseller.startDeactivate(reseller,account);

    }
}
