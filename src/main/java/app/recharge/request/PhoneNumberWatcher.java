/*
 * Watches the request form's phone number field. Once it holds three or more characters, it picks
 * operatorCode and the operator button image from the first three. It runs on every text change,
 * so later keystrokes re-check the same prefix; ChannelDialogListener can also set these fields
 * directly.
 */
package app.recharge.request;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Toast;

import com.belrora.reseller.R;

import static android.widget.Toast.LENGTH_SHORT;

public class PhoneNumberWatcher implements TextWatcher {
    public final RequestFragment fragment;

    public PhoneNumberWatcher(RequestFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Required by TextWatcher; no work is needed before a change.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        Log.e("MyTag", charSequence.toString());

        // Below three characters nothing changes, so operatorCode keeps whatever it held, even
        // after the field is cleared.
        if (charSequence.length() >= 3){
            String prefix = charSequence.toString().substring(0,3);

            // "017" and "013" both map to "gp", and "019" and "014" both map to "bl". Each code is
            // paired with its image, so change them together.
            if (prefix.equals("017")){
                fragment.operatorCode = "gp";
                fragment.operatorButton.setImageResource(R.drawable.gp);
            }
            else if (prefix.equals("013")){
                fragment.operatorCode = "gp";
                fragment.operatorButton.setImageResource(R.drawable.gp);
            }
            else if (prefix.equals("018")){
                fragment.operatorCode = "rb";
                fragment.operatorButton.setImageResource(R.drawable.rb);
            }
            else if (prefix.equals("016")){
                fragment.operatorCode = "at";
                fragment.operatorButton.setImageResource(R.drawable.at);
            }
            else if (prefix.equals("019") || prefix.equals("014")){
                fragment.operatorCode = "bl";
                fragment.operatorButton.setImageResource(R.drawable.blnew);
            }
            else if (prefix.equals("015")){
                fragment.operatorCode = "tt";
                fragment.operatorButton.setImageResource(R.drawable.ttlogo);
            }
            else if (prefix.equals("096")){
                fragment.operatorCode = "br";
                fragment.operatorButton.setImageResource(R.drawable.brilliant);
            }
            else {
                // An unmatched prefix such as "012" shows this toast on each keystroke while it
                // stays, and operatorCode and the image keep their previous values.
                Toast.makeText(fragment.getActivity(), "Invalid Number !!", LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Also required by TextWatcher and left empty; all the work happens in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable editable) {

    }
}
