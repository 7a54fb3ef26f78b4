/*
 * Handles a pick in the operator dialog, using index i into names and operators, which
 * loadOperators fills in the same order. It shows the chosen name and toasts the operator code. It
 * then stores the code in opcode, which RechargeClickListener copies into the request, and keeps
 * the Operator itself.
 */
package app.recharge.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import app.common.Operator;

import java.util.List;

public class OperatorPickListener implements DialogInterface.OnClickListener {

    public final RechargeFragment fragment;
    public final List<String> names;
    public final List<Operator> operators;

    public OperatorPickListener(RechargeFragment rechargeFragment, List<String> opNames, List<Operator> operatorList) {
        fragment = rechargeFragment;
        this.names = opNames;
        this.operators = operatorList;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.operatorText.setText(names.get(i));
        Toast.makeText(fragment.getActivity(), operators.get(i).getCode(), Toast.LENGTH_SHORT).show();
        fragment.opcode = operators.get(i).getCode();
        fragment.selectedOperator = operators.get(i);
    }
}
