/*
 * Sets the offer fragment's rechargeType to "2" when the postpaid radio ends up checked;
 * unchecking changes nothing, which leaves PrepaidTypeListener to set "1".
 */
package app.recharge.request;

import android.widget.CompoundButton;

public class PostpaidTypeListener implements CompoundButton.OnCheckedChangeListener {
    public final OrechargeFragment fragment;

    public PostpaidTypeListener(OrechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (fragment.postpaidRadio.isChecked()) {
            fragment.rechargeType = "2";
        }
    }
}
