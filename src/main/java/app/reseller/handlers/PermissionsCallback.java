/*
 * Handles the reply to the permissions request. On success it stores the returned list on the
 * MyReseller screen, shows a multi-choice dialog seeded from each permission's active flag, and
 * writes the chosen names into the permissions text field. Ticking an item changes that
 * permission's active flag in the stored list itself, so SubmitClickListener later reads the
 * user's choice from reseller.permissions. HTTP errors and transport failures are shown in message
 * dialogs instead.
 */
package app.reseller.handlers;

import androidx.appcompat.app.AlertDialog;

import android.content.DialogInterface;
import android.widget.Toast;


import app.common.DialogHelper;
import app.common.Permission;


import com.belrora.reseller.ui.reseller.MyReseller;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class PermissionsCallback implements Callback<List<Permission>> {

       public final MyReseller reseller;

        public PermissionsCallback(MyReseller reseller) {
            this.reseller = reseller;
        }
        @Override
        public void onResponse(Call<List<Permission>> call, Response<List<Permission>> response) {
            if(!response.isSuccessful()) {
                DialogHelper.msg(reseller,"Erro server","Failed Request");
                return;
            }
            // Replaces any earlier list. The dialog below and the submit step both index into this
            // same list object.
            reseller.permissions = response.body();
            Toast.makeText(reseller,"Loaded",Toast.LENGTH_SHORT).show();

                CharSequence names[];
                names = new CharSequence[reseller.permissions.size()];

                boolean checkedItems[];
                checkedItems = new boolean[reseller.permissions.size()];

                // names and checkedItems share indexes with the permissions list, so the dialog's
                // which maps straight back to a permission.
                for(int x = 0;x<reseller.permissions.size();x++){


                   names[x] = reseller.permissions.get(x).getName();
                   checkedItems[x] = reseller.permissions.get(x).isIsactive();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(reseller);
                builder.setTitle("Choose Permissions");
                // The dialog is not cancelable, so it closes only through Ok, which also refreshes
                // the text field.
                builder.setCancelable(false);
                DialogInterface.OnMultiChoiceClickListener multiChoiceListener = new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {



                       // The change applies to the stored permission at once, not when Ok is
                       // pressed.
                       reseller.permissions.get(which).setIsactive(isChecked);
                       // Keeps the array the dialog was built from in step with the current
                       // choice.
                       checkedItems[which] = isChecked;

                    }
                };
                builder.setMultiChoiceItems(names, checkedItems, multiChoiceListener);
                DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        String selectedNames = "";

                        // Joins active names, each followed by a separator. For example, active A
                        // and B give "A , B , ", and none active gives "", which
                        // SubmitClickListener then rejects as an empty field.
                        for(int x = 0;x<reseller.permissions.size();x++){
                                if(reseller.permissions.get(x).isIsactive()){
                                    selectedNames = new StringBuilder(selectedNames).append(reseller.permissions.get(x).getName()).append(" , ").toString();
                                }
                        }
                        reseller.permissionsEditText.setText(selectedNames);
                    }
                };

                builder.setPositiveButton("Ok", okListener);



                AlertDialog dialog = builder.create();
                dialog.show();

           }

        @Override
        public void onFailure(Call<List<Permission>> call, Throwable t) {
            // Network or conversion errors land here, and the throwable's text becomes the dialog
            // message.
            DialogHelper.msg(reseller,t.toString(),"Failed!!");
        }



}
