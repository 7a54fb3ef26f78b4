/*
 * Serves two screens in one activity, picked by AppState's history id: 10 is a form for a new
 * reseller and 11 is a list of resellers loaded from the server. Every request goes through an
 * ApiService created from the shared Retrofit client and carries the UserSession username and
 * password. List rows report taps through ResellerActionListener. Payment and return taps open a
 * pin dialog that checks the pin against the session before processPayment runs. Deactivation
 * opens a pin dialog handled by PinCheckClickListener. The static start methods let the separate
 * handler classes reach the instance methods, and server replies are shown in dialogs or toasts.
 */
package com.belrora.reseller.ui.reseller;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.api.ApiService;
import app.common.ApiClient;
import app.common.AppState;
import app.common.DialogHelper;
import app.common.Permission;
import app.common.Reseller;
import app.common.UserSession;
import app.reseller.handlers.PermissionsClickListener;
import app.reseller.handlers.PinCheckClickListener;
import app.reseller.handlers.ResellerAdapter;
import app.reseller.handlers.ResellerClickListener;
import app.reseller.handlers.ResellerLoadCallback;
import app.reseller.handlers.SubmitClickListener;

import com.belrora.reseller.R;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyReseller extends AppCompatActivity implements ResellerAdapter.ResellerActionListener {
    public EditText userNameEditText,passwordEditText,pinEditText,fullNameEditText;
    public EditText phoneEditText,emailEditText,permissionsEditText,otpTypeEditText;
    public EditText deviceNumberEditText;
    public CheckBox allowApiCheckBox,oversaleCheckBox,activeCheckBox;
    public Button submitButton;
    public AppState appState;
    public Retrofit retrofit;
    /**
     * Stays null until a row is picked in chooseOtpType, then holds "1", "2" or "3".
     */
    public String otpType;
    public ApiService apiService;
    public UserSession userSession;
    public RecyclerView recyclerView;
    public ResellerAdapter adapter;
    public ResellerAdapter.ResellerActionListener actionListener;
    /**
     * Starts as an empty list, so it is never null.
     */
    public List<Permission> permissions = new ArrayList<>();

    @Override
    public void onDeactivateClick(Reseller reseller) {

        UserSession userSession = UserSession.getInstance();
        // Uses the same pindialog layout as showPinDialog but does not make the payment box
        // visible, since deactivation needs no amount.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.pindialog);

        final EditText pin = dialog.findViewById(R.id.pinbox);
        Button button = dialog.findViewById(R.id.buttonpin);

        // The pin check is handed to PinCheckClickListener, which receives this activity both as
        // the Context and as the MyReseller, along with the session and the target reseller.
        button.setOnClickListener(new PinCheckClickListener(this, pin, this, userSession, reseller));

        dialog.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        appState = AppState.getMyinstance();
        retrofit = ApiClient.getInstance();
        apiService = retrofit.create(ApiService.class);
        userSession = UserSession.getInstance();
        // Keeps this activity as the ResellerActionListener that row taps are reported to.
        actionListener = this;

        // A history id other than 10 or 11 sets no layout, so the screen stays blank and every
        // view field stays null.
        switch (appState.getHistoryid()) {
            case 10:
            {
                setContentView(R.layout.activity_my_reseller);
                userSession = UserSession.getInstance();
                userNameEditText = findViewById(R.id.UserName);
                passwordEditText = findViewById(R.id.Password);
                pinEditText = findViewById(R.id.Pin);
                fullNameEditText = findViewById(R.id.FullName);
                phoneEditText = findViewById(R.id.PhoneNumberr);
                emailEditText = findViewById(R.id.Emaill);
                permissionsEditText = findViewById(R.id.Permissions);
                otpTypeEditText = findViewById(R.id.OtpType);
                deviceNumberEditText = findViewById(R.id.DeviceNumber);

                allowApiCheckBox = findViewById(R.id.allowapi);
                oversaleCheckBox = findViewById(R.id.oversale);
                activeCheckBox = findViewById(R.id.active);

                // All three flags start checked, so a reseller created without touching them gets
                // API access, oversale and active status.
                allowApiCheckBox.setChecked(true);
                activeCheckBox.setChecked(true);
                oversaleCheckBox.setChecked(true);

                // Removing the key listener stops typing, so these two fields are filled only
                // through their click handlers.
                permissionsEditText.setKeyListener(null);
                otpTypeEditText.setKeyListener(null);


                submitButton = findViewById(R.id.Submit);
                submitButton.setOnClickListener(new SubmitClickListener(this));


                // Set click listeners
                permissionsEditText.setOnClickListener(new PermissionsClickListener(this));
                otpTypeEditText.setOnClickListener(new ResellerClickListener(this));

            }
            break;
            case 11:
            {
                setContentView(R.layout.reseller_show);


                recyclerView = findViewById(R.id.recyclerView);
                // The row layout does not change the RecyclerView's own size, so fixed size avoids
                // extra layout passes.
                recyclerView.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);

                // The list loads asynchronously and ResellerLoadCallback handles the reply with a
                // reference to this activity, so rows appear only after the server answers.
                apiService.getResellers(userSession.getUsername(), userSession.getPassword())
                        .enqueue(new ResellerLoadCallback(this));

            }
            break;
        }



    }

    /**
     * These static bridges pass straight through to the instance methods for handler classes that
     * hold a MyReseller.
     */
    public static void startOtpChooser(MyReseller myReseller) {
        myReseller.chooseOtpType();
    }

    public static void startDeactivate(MyReseller myReseller, Reseller reseller) {
        myReseller.deactivateReseller(reseller);
    }

    public static void startPayment(MyReseller myReseller,String amount, Reseller reseller, boolean isReturn) {
        myReseller.processPayment(amount,reseller, isReturn);
    }


    public final void showPinDialog(Context context, Reseller reseller, boolean isReturn) {
        UserSession userSession = UserSession.getInstance();

        // Create and configure dialog
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.pindialog);

        // Initialize dialog views
        EditText pinBox = dialog.findViewById(R.id.pinbox);
        Button buttonPin = dialog.findViewById(R.id.buttonpin);
        EditText paymentBox = dialog.findViewById(R.id.paymentbox);
        // The payment box is made visible only in this dialog, because both payment and return
        // need an amount.
        paymentBox.setVisibility(View.VISIBLE);

        // Set up button click listener
        buttonPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both inputs must be non-empty; this check runs before dismissal, so empty input
                // keeps the dialog open.
                if (pinBox.getText().toString().equals("") || paymentBox.getText().toString().equals("")) {
                    Toast.makeText(context, "Enter All Inputs", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog closes before the pin is compared, so a wrong pin shows a toast
                    // and the user must tap again to retry.
                    dialog.dismiss(); // Dismiss the dialog once input is validated
                    // The pin is checked against the session pin on the device. For example, a
                    // session pin "1234" with "1234" typed proceeds. The amount text is passed on
                    // unchanged, with no numeric check.
                    if (pinBox.getText().toString().equals(userSession.getDe_pin())) {
                        String paymentAmount = paymentBox.getText().toString();

                        // Both branches only forward isReturn, so the flag from onPaymentClick or
                        // onPaymentReturnClick reaches processPayment as it is.
                        if (isReturn)
                            startPayment(MyReseller.this,paymentAmount, reseller, true);
                        else
                            startPayment(MyReseller.this,paymentAmount,reseller, false);
                    } else {
                        Toast.makeText(context, "Your Pin Mismatch", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        dialog.show();
    }




    @Override
    public void onPaymentClick(Reseller reseller) {
        showPinDialog(this, reseller, false);
    }

    public final void processPayment(String amount, Reseller reseller, boolean isReturn) {

        UserSession userSession = UserSession.getInstance();

        retrofit2.Call<ResponseBody> call;

        // isReturn picks returnPayment over makePayment. Both take the same arguments: session
        // credentials, the amount text, the reseller's user id and the session pin.
        if(isReturn) {
            call=apiService.returnPayment(userSession.getUsername(), userSession.getPassword(), amount,reseller.getUserid(),userSession.getDe_pin());
        } else {
            call=apiService.makePayment(userSession.getUsername(), userSession.getPassword(), amount,reseller.getUserid(),userSession.getDe_pin());
        }
        // On Android, Retrofit runs these callbacks on the main thread, so the dialogs and toasts
        // below can touch the UI directly.
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                // Success means an HTTP 2xx status. The body text is shown raw in a dialog, and
                // any other status toasts the HTTP reason phrase.
                if (response.isSuccessful()) {
                    try {
                        // If reading this fails with an IOException, the stack trace is
                        // printed and the error is toasted.
                        String values = response.body().string();
                        DialogHelper.msg(MyReseller.this, values, "Response ");
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(MyReseller.this, "Failed: "+e.toString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MyReseller.this, "Response Failed Code:" + response.raw().message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                // Reached when no HTTP response arrives at all, for example on a network error.
                Toast.makeText(MyReseller.this, "Failed: "+t.toString(), Toast.LENGTH_SHORT).show();
            }
        });


    }

    // Handle return click
    @Override
    public void onPaymentReturnClick(Reseller reseller) {
        // Show dialog to enter the amount for return transaction
        showPinDialog(this, reseller, true);
    }

    public final void deactivateReseller(Reseller reseller) {
        UserSession userSession=UserSession.getInstance();
        // The request sends the status value currently held by the Reseller object, together with
        // its user id.
        retrofit2.Call<ResponseBody> call = apiService.updateActiveStatus(userSession.getUsername(), userSession.getPassword(), reseller.getStatus(),reseller.getUserid());
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // An IOException here is printed and toasted.
                        String values = response.body().string();
                        DialogHelper.msg(MyReseller.this, values, "Response ");
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(MyReseller.this, "Failed: "+e.toString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MyReseller.this, "Response Failed Code:"+response.raw().message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                Toast.makeText(MyReseller.this, "Failed: "+t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
        // This log line runs right after the request is queued, before any reply comes back.
        Log.e("MyResellers", "DeactivateNow: +Deactivate Called"+reseller.getUserid());
    }




    public final void chooseOtpType() {
        // OTP type options
        final List<String> options = new ArrayList<>();
        options.add("Google Authneticator");
        options.add("Email Verification");
        options.add("Pin Verification");

        // Show the dialog with the OTP type options
        DialogHelper.itemlist(this, "Choose Otp type:", options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The field shows the option text, while otpType holds the code sent to the
                // server.
                otpTypeEditText.setText(options.get(which));

                // Map selected OTP type to code
                if (which == 0) {
                    otpType = "1";  // Google Authenticator

                } else if (which == 1) {
                    otpType = "2";  // Email Verification

                } else {
                    otpType = "3";  // Pin Verification
                }
            }
        });
    }


}
