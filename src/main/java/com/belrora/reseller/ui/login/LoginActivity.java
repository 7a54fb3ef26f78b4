/*
 * Signs a reseller in through a two-step flow, then opens MainActivity. onCreate restores the
 * UserSession kept in LocalDatabase under "reseller": without a stored username and password it
 * shows the login form, otherwise it repeats the login with stored credentials via reloadReseller.
 * A manual login sends the username and password, keeps the returned session as UserSession's
 * shared instance and switches the button to a second stage that checks an OTP or PIN against that
 * session. Each path that gets past login ends in fetchNotice, which loads the notice, starts
 * MainActivity and finishes this activity.
 */
package com.belrora.reseller.ui.login;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.network.api.ApiService;
import app.common.ApiClient;
import app.common.LocalDatabase;
import app.common.NoticeRecord;
import app.common.UserSession;

import com.belrora.reseller.MainActivity;
import com.belrora.reseller.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LoginActivity extends AppCompatActivity
{
    public ApiService apiService;

    public UserSession reseller;

    public NoticeRecord notice;
    public LocalDatabase sessionStore;

    public EditText usernameField;
    public EditText passwordField;
    public EditText pinField;
    public Button loginButton;
    public ProgressBar loadingBar;
    public TextView otpText;

    public Retrofit retrofit;
    /**
     * The password typed at the first stage, kept so the PIN path can store it in the session as
     * de_pass.
     */
    public String enteredPassword;
    /**
     * Stays false until a manual login succeeds; while true, LoginBtnClick checks the PIN field
     * instead of sending credentials. reloadReseller never sets it.
     */
    public boolean otpStage=false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        loadingBar = findViewById(R.id.loading);
        usernameField = findViewById(R.id.username);
        notice=NoticeRecord.getInstance();
        passwordField = findViewById(R.id.password);
        loginButton = findViewById(R.id.login);
        retrofit= ApiClient.getInstance();
        apiService=retrofit.create(ApiService.class);
        otpText=findViewById(R.id.otptext);
        pinField=findViewById(R.id.pin);
        pinField.setVisibility(View.GONE);
        sessionStore=LocalDatabase.getInstance(this);
        reseller=UserSession.getInstance();

        // The object read from sessionStore replaces the shared instance fetched just above, so
        // the null checks below test the stored values.
        reseller = (UserSession) sessionStore.getobject("reseller", new UserSession());
        // If either field is missing there is no usable stored login, so the form is shown. With
        // both present, the form is hidden behind the loading bar while reloadReseller tries them.
        if ((reseller.getUsername() == null) || (reseller.getPassword() == null) )
        {
            usernameField.setVisibility(View.VISIBLE);
            passwordField.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.VISIBLE);
            Log.e("LOGIN", "InitializeComponents: NULL VALUE" );
        }
        else {
            usernameField.setVisibility(View.GONE);
            passwordField.setVisibility(View.GONE);
            loginButton.setVisibility(View.GONE);
            Log.e("LOGIN", "InitializeComponents: NULL PAY NAI " );
            loadingBar.setVisibility(View.VISIBLE);
            reloadReseller();
        }

    }


    public void LoginBtnClick(View v)
    {

        // Second stage: the entry is compared locally with fields of the UserSession that login
        // returned, and no request is made.
        if(otpStage)
        {
            if(!pinField.getText().toString().equals(""))
            {
               // PIN mode needs enable_otp "3" and an entry equal to de_pin; OTP mode needs "2"
               // and an entry equal to otp. Any other enable_otp value, or a non-matching entry,
               // ends in the INVALID PIN error. For example, enable_otp "2" with otp 4821 and
               // entry 4812 fails both tests.
               if(reseller.getDe_pin().equals(pinField.getText().toString())&& reseller.getEnable_otp().equals("3"))
                {
                    reseller.setDe_pass(enteredPassword);
                    sessionStore.saveobject("reseller",reseller);
                     fetchNotice();

                }
                else if(reseller.getEnable_otp().equals("2") &&  reseller.getOtp().equals(pinField.getText().toString()))
                {
                    sessionStore.saveobject("reseller",reseller);
                    fetchNotice();

                }
                else
                {
                    pinField.setError("INVALID PIN !!!");
                }
            }else
            {
                pinField.setError("Enter A PIN");
            }
        }
        else
        {
             // First stage: the typed password is kept for the PIN path before the login request
             // is sent.
             enteredPassword=passwordField.getText().toString();
            loadingBar.setVisibility(View.VISIBLE);
            Call<UserSession> logincall=apiService.login(usernameField.getText().toString(), passwordField.getText().toString());
            // Retrofit delivers enqueue callbacks on Android's main thread, so the views are
            // changed directly inside them.
            logincall.enqueue(new Callback<UserSession>() {
                @Override
                public void onResponse(Call<UserSession> call, Response<UserSession> response) {

                    loadingBar.setVisibility(View.GONE);
                    if (response.isSuccessful())
                    {
                        reseller=response.body();
                        // The returned session becomes the shared instance but is saved under
                        // "reseller" only after the second stage passes, so leaving at the PIN
                        // step stores nothing new there.
                        UserSession.setInstance(reseller);
                        sessionStore.savestring(enteredPassword,"pass");
                        otpStage=true;
                        otpText.setVisibility(View.VISIBLE);
                        pinField.setVisibility(View.VISIBLE);
                        // The hint shows which value the second stage will check; other enable_otp
                        // values leave the field's existing hint.
                        if(reseller.getEnable_otp().equals("2")) {
                            otpText.setText(getResources().getString(R.string.otp_text_OTP));
                            pinField.setHint("OTP");
                        }else if(reseller.getEnable_otp().equals("3"))
                        { pinField.setHint("PIN");}

                        loginButton.setText("Verify");
                        Toast.makeText(LoginActivity.this,"Welcome "+reseller.getName(),Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                       Log.e("LOGIN", "onResponse: NOT SUCCESS" );
                       Toast.makeText(LoginActivity.this,"Login Failed!!!",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<UserSession> call, Throwable t) {
                    loadingBar.setVisibility(View.GONE);
                    Log.e("LOGIN", "onFailure: Failled",t);
                    Toast.makeText(LoginActivity.this,"Something Went Wrong!!!",Toast.LENGTH_SHORT).show();

                }
            });


        }

    }
    public void fetchNotice()
    {
        Call<NoticeRecord> call=apiService.getNotice();

        // All three outcomes start MainActivity and call finish, which removes login from the back
        // stack whether or not the notice loads; only a successful body is passed to setNotice.
        call.enqueue(new Callback<NoticeRecord>() {
            @Override
            public void onResponse(Call<NoticeRecord> call, Response<NoticeRecord> response) {

                if(response.isSuccessful()){
                    notice=response.body();
                    notice.setNotice(notice);

                    loadingBar.setVisibility(View.GONE);
                    startActivity(new Intent(LoginActivity.this,MainActivity.class));
                    finish();

                } else
                {
                    Log.e("LOGIN", "onResponse: "+response.raw().message());
                    startActivity(new Intent(LoginActivity.this,MainActivity.class));
                    finish();

                }
            }

            @Override
            public void onFailure(Call<NoticeRecord> call, Throwable t) {
                startActivity(new Intent(LoginActivity.this,MainActivity.class));
                finish();

            }
        });
    }


    public void reloadReseller()
    {
        Log.e("LOGIN", "LoadReseller: "+reseller.getUsername());
        // The stored username is sent with the string kept under the "pass" key, and the PIN/OTP
        // stage is skipped.
        Call<UserSession> userCall=apiService.login(reseller.getUsername(), sessionStore.getstring("pass"));
        userCall.enqueue(new Callback<UserSession>() {
            @Override
            public void onResponse(Call<UserSession> call, Response<UserSession> response)
            {
                // On success the session is refreshed and stored, and the flow goes straight to
                // fetchNotice. Any other outcome falls back to the manual form, and the error text
                // is shown only when the request itself fails.
                if(response.isSuccessful()){
                    reseller=response.body();
                    UserSession.setInstance(reseller);
                    sessionStore.saveobject("reseller",reseller);
                   fetchNotice();
                }else
                {
                    Log.e("LOGIN","onResponse: NOT SUCCESS");
                    loadingBar.setVisibility(View.GONE);
                    usernameField.setVisibility(View.VISIBLE);
                    passwordField.setVisibility(View.VISIBLE);
                    loginButton.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void onFailure(Call<UserSession> call, Throwable t)
            {
                loadingBar.setVisibility(View.GONE);
                usernameField.setVisibility(View.VISIBLE);
                passwordField.setVisibility(View.VISIBLE);
                loginButton.setVisibility(View.VISIBLE);
                Log.e("LOGIN","onFailure: Failled",t);
                Toast.makeText(LoginActivity.this,t.toString(),Toast.LENGTH_SHORT).show();
            }
        });

    }
}
