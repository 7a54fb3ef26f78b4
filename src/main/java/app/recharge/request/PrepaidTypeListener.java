/*
 * Sets the offer fragment's rechargeType to "1" when the prepaid radio ends up checked; unchecking
 * changes nothing, which leaves PostpaidTypeListener to set "2".
 */
package app.recharge.request;

import android.widget.CompoundButton;

public class PrepaidTypeListener implements CompoundButton.OnCheckedChangeListener {
    public final OrechargeFragment fragment;

    public PrepaidTypeListener(OrechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (fragment.prepaidRadio.isChecked()) {
            fragment.rechargeType = "1";
        }
    }
}
