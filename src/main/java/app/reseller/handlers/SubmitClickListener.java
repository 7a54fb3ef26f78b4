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
        // All nine fields must be non-empty before anything is sent. One blank field shows a toast
        // and stops the request.
        if(InputUtils.textEquals(reseller.usernameInput,"") || InputUtils.textEquals(reseller.passwordInput,"") || InputUtils.textEquals(reseller.nameInput,"") || InputUtils.textEquals(reseller.phoneInput,"") || InputUtils.textEquals(reseller.emailInput,"") || InputUtils.textEquals(reseller.addressInput,"") || InputUtils.textEquals(reseller.permissionsInput,"") || InputUtils.textEquals(reseller.confirmPasswordInput,"")|| InputUtils.textEquals(reseller.pinInput,"")){
            Toast.makeText(reseller,"Insert Every THing",Toast.LENGTH_SHORT).show();

            return;
        }
        // JSON array with the ids of the active permissions
        String per = "[";

            // With permissions 3 and 7 active this builds ["3","7"]. A comma goes before every id
            // except the first, and no active permissions give [].
            for(int x = 0;x<reseller.permissions.size();x++){

                if(reseller.permissions.get(x).isIsactive()){
                    if(!per.equals("[")){
                        per = per + ",";
                    }
                    per = InputUtils.concatBuilder(per,"\"").toString();
                    per = per + reseller.permissions.get(x).getId()+"\"";
                }
            }
        per = per + "]";

        // Flags are sent as the string "1" when checked and "0" otherwise.
        String isactive = "0";


        if(reseller.activeCheck.isChecked()){
            isactive = "1";
        }
        String istrs = "0";
        String isexm = "0";

        if(reseller.trsCheck.isChecked()){
            istrs = "1";
        }
        if(reseller.exmCheck.isChecked()){
            isexm = "1";
        }



        // The session username and password go first, and the session's de_pin is sent alongside
        // the typed PIN. ResponseCallback reports the outcome.
        reseller.apiService.createReseller(reseller.session.getUsername(),reseller.session.getPassword(),reseller.usernameInput.getText().toString(),reseller.passwordInput.getText().toString(),reseller.nameInput.getText().toString(),reseller.phoneInput.getText().toString(),reseller.emailInput.getText().toString(),reseller.addressInput.getText().toString(),"Generall",isactive,reseller.selectedType,istrs,isexm,reseller.session.getDe_pin(),reseller.pinInput.getText().toString(),per).a(new ResponseCallback(reseller));

    }
}
