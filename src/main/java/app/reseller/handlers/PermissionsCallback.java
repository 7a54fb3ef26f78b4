package app.reseller.handlers;

import a.b.k.l;

import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import app.common.DialogHelper;
import app.common.Permission;

import app.util.InputUtils;

import com.belrora.reseller.ui.reseller.MyReseller;

import i.b_2;
import i.d_2;
import i.n;

import java.util.List;

/**
 * Stores the loaded permissions on the screen and opens a multi-choice dialog, preset from each
 * permission's active flag.
 */
public class PermissionsCallback implements d_2<List<Permission>> {

       public final MyReseller reseller;

        public PermissionsCallback(MyReseller reseller) {
            this.reseller = reseller;
        }
        @Override
        public void a(b_2<List<Permission>> call, n<List<Permission>> response) {
            if(!response.a()) {
                DialogHelper.msg(reseller,"Erro server","Failed Request");
                return;
            }
            // Replaces any earlier list. SubmitClickListener reads ids and flags from this same
            // list.
            reseller.permissions = response.b;
            Toast.makeText(reseller,"Loaded",Toast.LENGTH_SHORT).show();

                CharSequence per[];
                per = new CharSequence[reseller.permissions.size()];

                boolean checkedItems[];
                checkedItems = new boolean[reseller.permissions.size()];

                // per and checkedItems share indexes with the permissions list, so the dialog's
                // which maps straight back to a permission.
                for(int x = 0;x<reseller.permissions.size();x++){


                   per[x] = reseller.permissions.get(x).getName();
                   checkedItems[x] = reseller.permissions.get(x).isIsactive();
                }
                l.a_2 builder = new l.a_2(reseller);
                AlertController.b_2 params = builder.a_5;
                params.f = "Choose Permissions";
                params.r = false;
                DialogInterface.OnMultiChoiceClickListener mln = new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {



                       // Writes directly into the permission object, which is what
                       // SubmitClickListener later reads when building the request.
                       reseller.permissions.get(which).setIsactive(isChecked);
                       checkedItems[which] = isChecked;

                    }
                };
                builder.a_5.v = per;
                builder.a_5.J = mln;
                builder.a_5.F = checkedItems;
                builder.a_5.G = true;
                DialogInterface.OnClickListener oc = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        String pss = "";

                        // Only display text, such as "A , B , " with a trailing separator. The
                        // request takes its ids from the list.
                        for(int x = 0;x<reseller.permissions.size();x++){
                                if(reseller.permissions.get(x).isIsactive()){
                                    pss = InputUtils.newBuilder(pss).append(reseller.permissions.get(x).getName()).append(" , ").toString();
                                }
                        }
                        reseller.permissionsInput.setText(pss);
                    }
                };

                builder.a_5.i = "Ok";
                builder.a_5.k = oc;



                l dialog = builder.a();
                dialog.show();

           }

        @Override
        public void a(b_2<List<Permission>> call, Throwable t) {
            DialogHelper.msg(reseller,t.toString(),"Failed!!");
        }



}
