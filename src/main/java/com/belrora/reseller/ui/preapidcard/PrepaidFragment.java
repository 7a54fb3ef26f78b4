/*
 * Builds the prepaid-card form by inflating its layout, binding the operator, amount and type
 * fields and the submit button, and handing each of them a listener object built with this
 * fragment. The fragment registers itself in the shared AppState as the card callback receiver, so
 * loaded operators, loaded amounts and recharge results come back through the three callback
 * methods. Each callback shows a dialog. Choices made in the operator and type dialogs are kept in
 * operatorId and typeCode, which are public fields like the views themselves.
 */
package com.belrora.reseller.ui.preapidcard;

import androidx.lifecycle.ViewModelProvider;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.network.api.CardCallbacks;
import app.common.AppState;
import app.common.Card;
import app.common.CardAmountRecord;
import app.common.DialogHelper;
import app.prepaid.listeners.ClearFieldsLongClickListener;
import app.prepaid.listeners.OperatorLongClickListener;
import app.prepaid.listeners.PrepaidViewModel;
import app.prepaid.listeners.ResetFormLongClickListener;
import app.prepaid.listeners.ShowPinDialogListener;

import com.belrora.reseller.R;

import java.util.ArrayList;
import java.util.List;

public class PrepaidFragment extends Fragment implements CardCallbacks {

    public PrepaidViewModel viewModel;
    public AppState appState;
    public View rootView;
    public EditText operatorEditText,amountEditText,typeEditText;
    public Button submitButton;

    /**
     * Stays empty until a row is picked in the onOperatorsLoaded chooser, then holds that Card's
     * id.
     */
    public String operatorId="";
    /**
     * Defaults to "1", matching "Pre-paid", the first entry of showTypeDialog, so an untouched
     * form still has a type code.
     */
    public String typeCode="1";

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Obtain the ViewModel
        viewModel = new ViewModelProvider(this).get(PrepaidViewModel.class);

        // Inflate the layout
        rootView = inflater.inflate(R.layout.fragment_prepaidcard, container, false);

        // Views are looked up in rootView because the inflated layout is not yet attached to the
        // activity here.
        operatorEditText = rootView.findViewById(R.id.Operator);
        amountEditText = rootView.findViewById(R.id.Amountt);
        typeEditText = rootView.findViewById(R.id.Type);
        submitButton = rootView.findViewById(R.id.SubmitButton);

        // Get the singleton instance of AppState
        appState = AppState.getMyinstance();

        // Set up submit button click listener

            submitButton.setOnClickListener(new ShowPinDialogListener(this));


        // Each long-click listener is built with this fragment, so it works through the fragment's
        // public fields and methods.
        operatorEditText.setOnLongClickListener(new ClearFieldsLongClickListener(this));

        // Set up amount edit text long click listener
        amountEditText.setOnLongClickListener(new OperatorLongClickListener(this));
        typeEditText.setOnLongClickListener(new ResetFormLongClickListener(this));
        // Because this runs on each view creation, the current fragment instance is the one
        // registered to receive card results.
        appState.setMycardinterface(this);
        return rootView;
    }

    /**
     * Static bridge so code holding only a PrepaidFragment reference can open the type chooser.
     */
    public static void openTypeDialog(PrepaidFragment prepaidFragment) {

        prepaidFragment.showTypeDialog();
    }
    public final void showTypeDialog() {
        List<String> items = new ArrayList<>();
        items.add("Pre-paid");
        items.add("Post-paid");

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            // which is the tapped row index; for example, tapping "Post-paid" gives 1, so the
            // field shows "Post-paid" and typeCode becomes "2".
            public void onClick(DialogInterface dialog, int which) {
                typeEditText.setText(items.get(which));
                typeCode = (which == 0) ? "1" : "2";
            }
        };



        DialogHelper.itemlist(getActivity(), "Type", items, listener);
    }

    @Override
    public void onOperatorsLoaded(List<Card> cards) {
        // Show message if no operators found
        if (cards.isEmpty()) {
            // With no cards only a warning appears and no chooser opens, so operatorId keeps its
            // earlier value.
            DialogHelper.msg(getActivity(), "No Operator Found!!", "Warning!!");
        } else {
            // Prepare list of operator names
            List<String> items = new ArrayList<>();
            // Names are added in the same order as cards, so the dialog index maps straight back
            // to cards.get(which).
            for (int i = 0; i < cards.size(); i++) {
                items.add(cards.get(i).getName());
            }

            // Set up dialog click listener
           DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    operatorEditText.setText(items.get(which));
                    Toast.makeText(getActivity(), cards.get(which).getId(), Toast.LENGTH_SHORT).show();
                    // The field shows the operator name, while only the id is stored for later
                    // use.
                    operatorId = cards.get(which).getId();
                }
            };

            // Show the item list dialog
            DialogHelper.itemlist(getActivity(), "Operators", items, listener);
        }
    }

    @Override
    public void onRechargeResult(String message) {
        // The result message is shown as given, in a dialog titled for this screen.
        DialogHelper.msg(getActivity(), message, "Prepaid Card");
    }
    @Override
    public void onCardAmountsLoaded(List<CardAmountRecord> records) {
        // An empty list only shows a warning and leaves the amount field unchanged.
        if (records.isEmpty()) {
            DialogHelper.msg(getActivity(), "No Operator Found!!", "Warning!!");
        } else {
            // Prepare list of amounts
            List<String> items = new ArrayList<>();
            for (int i = 0; i < records.size(); i++) {
                items.add(records.get(i).getAmount());
            }

            // Set up dialog click listener
            DialogInterface.OnClickListener listener = (dialog, which) -> {
                // The chosen amount text fills the field; the record id is only toasted and is not
                // kept in any field.
                amountEditText.setText(items.get(which));
                Toast.makeText(getActivity(), records.get(which).getId(), Toast.LENGTH_SHORT).show();
            };

            // Show the item list dialog
            DialogHelper.itemlist(getActivity(), "Operators", items, listener);
        }

    }
}
