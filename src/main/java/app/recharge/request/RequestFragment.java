/*
 * Drives the recharge and mobile-banking request screen. onCreateView reads the request id from
 * AppState to choose the logo, button text, radio labels and allowed number length. The operator
 * dialog, contact picker and plan browser fill operatorCode and the phone field. Plan browsing
 * goes through RequestViewModel.loadPackages, which calls back into showPackageDialog through the
 * fragment registered in AppState. The recharge button checks length, balance and amount limits,
 * copies the inputs into RechargeRequest, and then a PIN dialog decides whether the view model
 * submits a flexiload or a mobile-banking request.
 */
package app.recharge.request;

import androidx.lifecycle.ViewModelProvider;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.belrora.reseller.R;
import com.wafflecopter.multicontactpicker.MultiContactPickerActivity;

import java.util.List;

import app.common.AppState;
import app.common.Operator2;
import app.common.RechargeRequest;
import app.common.UserSession;
import app.network.api.ApiResultMarker;
import app.resources.ContactPickerBuilder;
import app.resources.ContactResult;
import app.resources.model.KeyValue;

/**
 * Acts as its own click and checked-change listener, so onClick switches on view ids and
 * onCheckedChanged recomputes requestType. ApiResultMarker lets it be stored in AppState as the
 * request interface.
 */
public class RequestFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, ApiResultMarker {

    /**
     * Request code passed to startActivityForResult for the contact picker and matched again
     * before a picker result is read.
     */
    private static final int CONTACT_PICKER_REQUEST = 1565; // On activity result
    /**
     * Matched in onRequestPermissionsResult to recognise the reply to the contacts permission
     * prompt.
     */
    private static final int PERMISSIONS_REQUEST_READ_CONTACTS = 12345;
    public RequestViewModel mViewModel;
    public AppState appState;


    /**
     * Exact length the phone field must have when recharging; onCreateView raises it to 12 for
     * request id 3.
     */
    public int maxNumberLength = 11;
    public RadioButton personalRadio;
    public RadioButton postpaidRadio;
    public RadioButton agentRadio;
    public TextView setMyNumberView;
    public TextView browsePlansView;
    /**
     * Sent to the server as text; the radio buttons set it to 1, 2 or 3. onCreateView sets it to 1
     * before any radio changes.
     */
    public int requestType = 0;
    public Button rechargeButton;
    /**
     * Written by the operator dialog listeners and read for the package lookup and the recharge
     * request. For request ids 2 to 6 the operator button is hidden, so this screen cannot change
     * it.
     */
    public String operatorCode = "GP";
    public EditText amountInput, phoneNumberInput;
    public String rechargeNumber, rechargeAmount;
    public UserSession userSession;
    public Button powerloadButton, contactButton;
    public android.widget.ImageButton operatorButton;
    /**
     * Copied from AppState in onCreateView. It picks the screen variant there and, after a correct
     * PIN, which submit method runs.
     */
    public int requestId = 0;
    public View rootView;
    public ImageView topLogo;
    /**
     * Static, and reassigned by every onCreateView. It is shown when the PIN dialog opens and
     * hidden on a wrong PIN or a cancel.
     */
    public static ProgressBar progressBar;

    /**
     * Static bridge used by the anonymous number-choice listener in onActivityResult; it returns
     * validateNumber's result for the given fragment.
     */
    public static String applyNumber(RequestFragment fragment, String number) {
        return fragment.validateNumber(number);
    }

    /**
     * Runs after loadPackages has stored the server list in Operator2. Adapter rows are added in
     * list order, so the row index a tap reports matches the position in packages, which
     * OperatorChoiceListener also receives.
     */
    public void showPackageDialog() {
        List<Operator2> packages = Operator2.getlist();


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.drawable.ic_menu_send);
        builder.setTitle("Operator : " + operatorCode);

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getActivity(), android.R.layout.select_dialog_singlechoice);
        for (int count = 0; count < packages.size(); count++) {
            adapter.add(packages.get(count).getPk_name());
        }
        builder.setNegativeButton("cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });


        builder.setAdapter(adapter,
                new OperatorChoiceListener(this, packages));
        builder.show();

        // The browse link was disabled when the package request started in onClick; it is enabled
        // again once the list dialog is shown.
        browsePlansView.setEnabled(true);


    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {

        // Only the contact picker's request code is handled. The picker returns ContactResult
        // items under "extra_result_selection", and only the first item is used.
        if (reqCode == CONTACT_PICKER_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                List<ContactResult> result = data.getParcelableArrayListExtra(
                        "extra_result_selection");
                String number;
                Log.e("MyTag", result.get(0).phoneNumber);
                List<KeyValue> phoneNumbers = result.get(0).phoneNumbers;

                // Three cases, by how many numbers the contact lists. With none, its single
                // phoneNumber is used; with several, a chooser opens; with exactly one, that entry
                // is used. Each path runs the number through validateNumber before it fills the
                // phone field.
                if (phoneNumbers.size() == 0) {
                    number = result.get(0).phoneNumber;
                    number = validateNumber(number);
                    phoneNumberInput.setText(number);

                } else if (phoneNumbers.size() > 1) {

                    // The chooser lists the contact's numbers as stored; they are cleaned only
                    // after one is picked.
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            getActivity());
                    builder.setTitle("Select One Number:-");

                    final ArrayAdapter<String> adapter = new ArrayAdapter<>(
                            getActivity(), android.R.layout.select_dialog_singlechoice);

                    for (int i = 0; i < phoneNumbers.size(); i++) {
                        adapter.add(phoneNumbers.get(i).value);
                    }
                    builder.setNegativeButton("cancel",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {
                                    dialog.dismiss();
                                }
                            });


                    builder.setAdapter(adapter,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // The argument which is the tapped row index, so getItem
                                    // returns the number in the order it was added from
                                    // phoneNumbers.
                                    String number = applyNumber(RequestFragment.this, adapter.getItem(which));


                                    phoneNumberInput.setText(number);
                                    dialog.dismiss();


                                }
                            });
                    builder.show();


                } else {
                    String number1;
                    number1 = result.get(0).phoneNumbers.get(0).value;
                    number1 = validateNumber(number1);

                    phoneNumberInput.setText(number1);


                }


            }

        }
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog;
        switch (v.getId()) {

            // Builds the operator dialog. Six buttons each get a listener that sets operatorCode
            // and the icon and then cancels this dialog; the seventh is handed to
            // ChannelDialogListener.
            case R.id.operatorbutton:
                dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.operatordialogue);
                ImageButton rbbtn = dialog.findViewById(R.id.rbbtn);
                ImageButton blbtn = dialog.findViewById(R.id.blbtn);
                ImageButton gpbtn = dialog.findViewById(R.id.gpbtn);
                ImageButton tlbtn = dialog.findViewById(R.id.tlbtn);
                ImageButton stbtn = dialog.findViewById(R.id.stbtn);
                ImageButton atbtn = dialog.findViewById(R.id.atbtn);
                ImageButton channelbtn = dialog.findViewById(R.id.brilliant);
                dialog.show();
                dialog.setCancelable(true);
                atbtn.setOnClickListener(new OperatorAtListener(this, dialog));
                tlbtn.setOnClickListener(new OperatorTtListener(this, dialog));

                stbtn.setOnClickListener(new OperatorSkListener(this, dialog));

                gpbtn.setOnClickListener(new OperatorGpListener(this, dialog));

                rbbtn.setOnClickListener(new OperatorRbListener(this, dialog));
                blbtn.setOnClickListener(new OperatorBlListener(this, dialog));
                channelbtn.setOnClickListener(new ChannelDialogListener(this, dialog));
                break;
            case R.id.contactbutton:
                // Without the contacts permission the click only asks for it and returns. After a
                // grant the user must tap again, because onRequestPermissionsResult does not open
                // the picker.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CONTACTS}, PERMISSIONS_REQUEST_READ_CONTACTS);
                    return;
                }

                // The configured builder travels in the picker intent as the "builder" extra, so
                // every setting must be made before the intent is built.
                ContactPickerBuilder pickerBuilder = new ContactPickerBuilder(this);
                pickerBuilder.showPickerImage = false;
                pickerBuilder.searchEnabled = true;
                pickerBuilder.maximumSelection = -1;
                pickerBuilder.minimumSelection = 1;
                pickerBuilder.accentColor = ContextCompat.getColor(getActivity(), R.color.colorPrimary);
                pickerBuilder.toolbarColor = ContextCompat.getColor(getActivity(), R.color.colorPrimary);
                pickerBuilder.toolbarTextColor = Color.WHITE;
                pickerBuilder.title = "Select Contact";
                pickerBuilder.selectionMode = 0;
                pickerBuilder.enterAnimation = android.R.anim.fade_in;
                pickerBuilder.exitAnimation = android.R.anim.fade_out;
                pickerBuilder.popEnterAnimation = android.R.anim.fade_in;
                pickerBuilder.popExitAnimation = android.R.anim.fade_out;
                // Start the picker from the builder's activity if set, else from its fragment
                if (pickerBuilder.activity != null) {
                    Intent pickerIntent = new Intent(pickerBuilder.activity, MultiContactPickerActivity.class);
                    pickerIntent.putExtra("builder", pickerBuilder);
                    pickerBuilder.activity.startActivityForResult(pickerIntent, CONTACT_PICKER_REQUEST);
                    if (pickerBuilder.enterAnimation != null && pickerBuilder.exitAnimation != null) {
                        pickerBuilder.activity.overridePendingTransition(pickerBuilder.enterAnimation, pickerBuilder.exitAnimation);
                    }
                    break;
                }
                // If the builder holds neither an activity nor a fragment there is no context to
                // start the picker, so this throws a RuntimeException. A fragment with no attached
                // activity starts nothing.
                if (pickerBuilder.fragment == null) {
                    throw new RuntimeException("Unable to find a context for intent. Is there a valid activity or fragment passed in the builder?");
                }
                if (pickerBuilder.fragment.getActivity() != null) {
                    Intent pickerIntent = new Intent(pickerBuilder.fragment.getActivity(), MultiContactPickerActivity.class);
                    pickerIntent.putExtra("builder", pickerBuilder);
                    // Started through the fragment, so the picker's result comes back to this
                    // fragment's onActivityResult with CONTACT_PICKER_REQUEST.
                    pickerBuilder.fragment.startActivityForResult(pickerIntent, CONTACT_PICKER_REQUEST);
                    if (pickerBuilder.enterAnimation != null && pickerBuilder.exitAnimation != null) {
                        pickerBuilder.fragment.getActivity().overridePendingTransition(pickerBuilder.enterAnimation, pickerBuilder.exitAnimation);
                    }
                }
                break;
            // Disables the link while packages load and registers this fragment so the callback in
            // loadPackages can find it through AppState. It then asks for packages by the operator
            // name that AppState maps operatorCode to.
            case R.id.browseplanestext:
                browsePlansView.setEnabled(false);
                appState.setRequestInterface(this);
                mViewModel.loadPackages(appState.getOpname(operatorCode));
                break;
            // Replaces the content of nav_host_fragment with OrechargeFragment. onCreateView makes
            // this button visible only for request id 0.
            case R.id.Powerload:
                Toast.makeText(getActivity(), "Clicked", Toast.LENGTH_SHORT).show();
                androidx.fragment.app.FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.nav_host_fragment, new OrechargeFragment());
                fragmentTransaction.commit();
                break;
            case R.id.setmynumbertext_view:
                phoneNumberInput.setText(userSession.getMobile());
                break;
            // Checks run in this order: both fields filled, number length exactly maxNumberLength,
            // amount a whole number, amount not above the balance, amount from 9 to 50000
            // inclusive. The first failure shows a toast and stops.
            case R.id.rehcargebutton:
                if (!amountInput.getText().toString().equals("") && !phoneNumberInput.getText().toString().equals("")) {

                    // Example: with maxNumberLength 11, "01234567890" passes and a 12-character
                    // entry is rejected. For request id 3 only 12 characters pass.
                    if (phoneNumberInput.getText().toString().length() > maxNumberLength || phoneNumberInput.getText().toString().length() < maxNumberLength) {
                        Toast.makeText(getActivity(), "Enter A valid Number", Toast.LENGTH_SHORT).show();
                        break;

                    } else {
                        rechargeAmount = amountInput.getText().toString();
                        int amount;
                        try {
                            // Integer.parseInt rejects decimals and non-digits, so "50.5" shows
                            // the invalid-amount toast.
                            amount = Integer.parseInt(rechargeAmount);
                        } catch (NumberFormatException e) {
                            Toast.makeText(getActivity(), "Enter A valid Amount", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        // The balance is checked before the range, so with a balance of 5 an
                        // amount of 8 reports insufficient funds rather than the minimum of 9.
                        Double balance = Double.parseDouble(userSession.getBalance());
                        if (balance < amount) {
                            Toast.makeText(getActivity(), "Insufficient Amount.", Toast.LENGTH_SHORT).show();
                        } else if (amount <= 50000 && amount >= 9) {
                            rechargeNumber = phoneNumberInput.getText().toString();
                            // The view model's submit methods read the number, amount, type,
                            // operator and credentials back from RechargeRequest.getInstance(), so
                            // every field is set here, before the PIN step.
                            final RechargeRequest request = RechargeRequest.getInstance();
                            request.setAmount(rechargeAmount);
                            request.setNumber(rechargeNumber);
                            request.setType(requestType + "");
                            request.setOpcode(operatorCode);
                            request.setPincode(userSession.getDe_pin());
                            request.setKey(userSession.getPassword());
                            request.setUser(userSession.getUsername());
                            Log.e("MyTag", "CheckAbility: sucess");

                            // The bar stays visible until a wrong PIN or a cancel hides it; after
                            // a correct PIN this code leaves it visible.
                            progressBar.setVisibility(View.VISIBLE);
                            final Context context = getActivity();
                            final UserSession currentSession = UserSession.getInstance();
                            final Dialog pinDialog = new Dialog(context);
                            final EditText input;
                            Button button;

                            pinDialog.setContentView(R.layout.pindialog);
                            input = pinDialog.findViewById(R.id.pinbox);
                            button = pinDialog.findViewById(R.id.buttonpin);
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // An empty PIN keeps the dialog open; any other entry closes
                                    // it, whether or not it matches.
                                    if (input.getText().toString().equals("")) {
                                        Toast.makeText(context, "PIN Canot be empty", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // The PIN is compared locally with the session's stored
                                        // PIN. Ids 0 and 1 submit a flexiload, ids 2 to 6 a
                                        // mobile-banking request, and any other id submits
                                        // nothing.
                                        if (input.getText().toString().equals(currentSession.getDe_pin())) {
                                            switch (requestId) {
                                                case 0:
                                                    mViewModel.submitFlexiload();
                                                    break;
                                                case 1:
                                                    mViewModel.submitFlexiload();
                                                    break;
                                                case 2:
                                                    mViewModel.submitMobileBanking();
                                                    break;
                                                case 3:
                                                    mViewModel.submitMobileBanking();
                                                    break;

                                                case 4:
                                                    mViewModel.submitMobileBanking();
                                                    break;
                                                case 5:
                                                    mViewModel.submitMobileBanking();
                                                    break;
                                                case 6:
                                                    mViewModel.submitMobileBanking();
                                                    break;
                                            }

                                        } else {
                                            progressBar.setVisibility(View.GONE);

                                            Toast.makeText(context, "WRONG PIN: Attempt 1", Toast.LENGTH_SHORT).show();
                                        }
                                        pinDialog.dismiss();
                                    }

                                }
                            });

                            // Cancelling the dialog hides the progress bar. The dismiss() call
                            // after a PIN entry does not run this listener.
                            pinDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    progressBar.setVisibility(View.GONE);
                                }
                            });
                            pinDialog.show();
                        } else {
                            Toast.makeText(getActivity(), "Min BDT 9 and MAX BDT 50000", Toast.LENGTH_SHORT).show();
                            break;
                        }

                    }

                } else {
                    Toast.makeText(getActivity(), "Please Insert number and amount", Toast.LENGTH_SHORT).show();
                    break;
                }

        }
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root;
        Drawable drawable;
        // ViewModelProvider(this) scopes the view model to this fragment rather than to its
        // activity.
        mViewModel = new ViewModelProvider(this).get(RequestViewModel.class);
        root = inflater.inflate(R.layout.fragment_request, container, false);
        rootView = root;
        topLogo = root.findViewById(R.id.TopLogo);
        progressBar = root.findViewById(R.id.requestprogress);

        // Registers this fragment in AppState, then reads the request id that chooses the screen
        // variant in the switch below.
        appState = AppState.getMyinstance();
        appState.setRequestInterface(this);
        requestId = appState.getRequestId();
        personalRadio = root.findViewById(R.id.radioButton);
        postpaidRadio = root.findViewById(R.id.postpaid);
        agentRadio = root.findViewById(R.id.agent);
        browsePlansView = root.findViewById(R.id.browseplanestext);
        browsePlansView.setOnClickListener(this);
        rechargeButton = root.findViewById(R.id.rehcargebutton);
        amountInput = root.findViewById(R.id.Ammount);
        phoneNumberInput = root.findViewById(R.id.phonenumberrecharge);
        personalRadio.setOnCheckedChangeListener(this);
        postpaidRadio.setOnCheckedChangeListener(this);
        agentRadio.setOnCheckedChangeListener(this);
        rechargeButton.setOnClickListener(this);
        powerloadButton = root.findViewById(R.id.Powerload);
        contactButton = root.findViewById(R.id.contactbutton);
        contactButton.setOnClickListener(this);
        operatorButton = root.findViewById(R.id.operatorbutton);
        operatorButton.setOnClickListener(this);
        setMyNumberView = root.findViewById(R.id.setmynumbertext_view);
        setMyNumberView.setOnClickListener(this);
        // Matches the value onCheckedChanged gives for the first radio, so a request sent before
        // any radio is touched carries type 1.
        requestType = 1;

        powerloadButton.setOnClickListener(this);
        userSession = UserSession.getInstance();
        phoneNumberInput.addTextChangedListener(new PhoneNumberWatcher(this));
        // Ids 0 and 1 keep the operator picker and hide the third radio; id 0 also hides plan
        // browsing and shows the powerload button. Ids 2 to 6 swap the top logo and call
        // applyRequestType, and id 3 also allows 12-character numbers. Any other id keeps the
        // layout as inflated.
        switch (requestId) {

            case 0:
                browsePlansView.setVisibility(View.GONE);
                agentRadio.setVisibility(View.GONE);
                rechargeButton.setText("Recharge Now");
                powerloadButton.setVisibility(View.VISIBLE);
                break;
            case 1:
                agentRadio.setVisibility(View.GONE);
                drawable = getResources()
                        .getDrawable(R.drawable.robi);
                topLogo.setImageDrawable(drawable);
                break;
            case 2:
                drawable = getResources()
                        .getDrawable(R.drawable.bkash);
                topLogo.setImageDrawable(drawable);
                applyRequestType("Bkash Now");
                break;
            case 3:
                drawable = getResources()
                        .getDrawable(R.drawable.rocket);
                topLogo.setImageDrawable(drawable);
                maxNumberLength = 12;
                applyRequestType("Rocket Now");
                break;

            case 4:
                drawable = getResources()
                        .getDrawable(R.drawable.nagad);
                topLogo.setImageDrawable(drawable);
                applyRequestType("Nagad Now");
                break;
            case 5:
                drawable = getResources()
                        .getDrawable(R.drawable.mcash);
                topLogo.setImageDrawable(drawable);
                applyRequestType("MCash Now");
                break;
            case 6:
                drawable = getResources()
                        .getDrawable(R.drawable.ucash);
                topLogo.setImageDrawable(drawable);
                applyRequestType("UCash Now");
                break;
            default:
                return root;
        }

        return root;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // A grant shows nothing and does not open the picker; any other outcome shows the
            // permission toast.
            case PERMISSIONS_REQUEST_READ_CONTACTS:
                // If request is cancelled, the result arrays are empty.
                if (!(grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(getActivity(), "You Must have to provide permission to read contacts", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    /**
     * Used for request ids 2 to 6. It relabels the first two radios and shows the third, then
     * hides plan browsing and the operator picker, so operatorCode cannot change on these screens.
     */
    public final void applyRequestType(String buttonText) {
        rechargeButton.setText(buttonText);
        agentRadio.setVisibility(View.VISIBLE);
        personalRadio.setText("Personal");
        postpaidRadio.setText("Agent");
        browsePlansView.setVisibility(View.GONE);
        operatorButton.setVisibility(View.GONE);
    }

    /**
     * Cleans a number in three ordered passes, each removing every occurrence of its pattern:
     * dashes when longer than 11 characters, then "+880" at exactly 15 characters, then "+88" at
     * exactly 14. Each pass tests the length left by the pass before. Example: "0123-456-7890" (13
     * characters) loses its dashes and becomes "01234567890". A 14-character string of "+88" plus
     * 11 digits loses "+88" and leaves 11 characters. Other strings come back unchanged.
     */
    public final String validateNumber(String number) {
        if (number.length() > 11 && number.contains("-")) {
            number = number.replace("-", "");
            Log.e("MyTag", "ValidateNumber: " + number);
        }
        if (number.length() == 15 && number.contains("+880")) {
            number = number.replace("+880", "");
            Log.e("MyTag", "ValidateNumber: size 15" + number.length());
        }
        if (number.length() == 14 && number.contains("+88")) {
            number = number.replace("+88", "");
            Log.e("MyTag", "ValidateNumber: " + number);
        }
        return number;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Recomputed from all three radios on every check change, so the uncheck events give the
        // same result: first radio 1, second 2, otherwise 3.
        requestType = personalRadio.isChecked() ? 1 : postpaidRadio.isChecked() ? 2 : 3;
    }
}
