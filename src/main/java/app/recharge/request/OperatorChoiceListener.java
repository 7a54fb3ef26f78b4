/*
 * Fills the request form's amount field from the package picked in a list dialog, keeping only the
 * text before the first dot.
 */
package app.recharge.request;

import android.content.DialogInterface;
import android.util.Log;

import app.common.Operator2;

import java.util.List;

public class OperatorChoiceListener implements DialogInterface.OnClickListener {
    public final RequestFragment fragment;
    public final List<Operator2> packages;

    public OperatorChoiceListener(RequestFragment fragment, List<Operator2> packages) {
        this.fragment = fragment;
        this.packages = packages;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // i is the clicked row, so packages must be in the same order as the dialog's items.
        Operator2 selectedPackage = packages.get(i);

        String amount = selectedPackage.getAmount();
        Log.e("MyTag", "onClick: "+amount);
        if (amount.contains(".")) {
            // With limit 2 only the first dot splits, so "49.99" gives "49" and ".5" gives an
            // empty amount.
            String[] split = amount.split("\\.", 2);
            fragment.amountInput.setText(split[0]);
        } else {
            fragment.amountInput.setText(amount);
        }
    }
}
