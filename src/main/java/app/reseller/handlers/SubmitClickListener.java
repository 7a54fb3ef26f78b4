/*
 * Validates the add-reseller form on the MyReseller screen and sends it through
 * apiService.addReseller, with the reply shown by ResponseCallback. Every listed text field must
 * be non-empty, and each checkbox becomes a "1" or "0" flag. The ids of permissions whose active
 * flag was set by the permissions dialog are packed into a JSON-style array string.
 */
package app.reseller.handlers;

import android.view.View;
import android.widget.Toast;

import app.util.InputUtils;

import com.belrora.reseller.ui.reseller.MyReseller;

public class SubmitClickListener implements View.OnClickListener {
    public final MyReseller reseller;

    public SubmitClickListener(MyReseller reseller) {
        this.reseller = reseller;
    }

    @Override
    public void onClick(View view) {
        // If any one field is empty, a single toast appears and nothing is sent.
        if(InputUtils.textEquals(reseller.userNameEditText,"") || InputUtils.textEquals(reseller.passwordEditText,"") || InputUtils.textEquals(reseller.fullNameEditText,"") || InputUtils.textEquals(reseller.phoneEditText,"") || InputUtils.textEquals(reseller.emailEditText,"") || InputUtils.textEquals(reseller.deviceNumberEditText,"") || InputUtils.textEquals(reseller.permissionsEditText,"") || InputUtils.textEquals(reseller.otpTypeEditText,"")|| InputUtils.textEquals(reseller.pinEditText,"")){
            Toast.makeText(reseller,"Insert Every THing",Toast.LENGTH_SHORT).show();

            return;
        }
        // JSON array with the ids of the active permissions
        String per = "[";

            for(int x = 0;x<reseller.permissions.size();x++){

                if(reseller.permissions.get(x).isIsactive()){
                    // A comma goes before every entry except the first. For example, active ids 3
                    // and 7 give ["3","7"], and none active gives [].
                    if(!per.equals("[")){
                        per = per + ",";
                    }
                    per = new StringBuilder(per).append("\"").toString();
                    per = per + reseller.permissions.get(x).getId()+"\"";
                }
            }
        per = per + "]";

        String isactive = "0";


        if(reseller.activeCheckBox.isChecked()){
            isactive = "1";
        }
        String isapi = "0";
        String isoversale = "0";

        if(reseller.allowApiCheckBox.isChecked()){
            isapi = "1";
        }
        if(reseller.oversaleCheckBox.isChecked()){
            isoversale = "1";
        }



        // The session username, password and pin are sent along with the form values. The otp type
        // comes from reseller.otpType rather than from the otpTypeEditText checked above, and the
        // group is always "Generall".
        reseller.apiService.addReseller(reseller.userSession.getUsername(),reseller.userSession.getPassword(),reseller.userNameEditText.getText().toString(),reseller.passwordEditText.getText().toString(),reseller.pinEditText.getText().toString(),reseller.fullNameEditText.getText().toString(),reseller.phoneEditText.getText().toString(),reseller.emailEditText.getText().toString(),"Generall",isactive,reseller.otpType,isapi,isoversale,reseller.userSession.getDe_pin(),reseller.deviceNumberEditText.getText().toString(),per).enqueue(new ResponseCallback(reseller));

    }
}
