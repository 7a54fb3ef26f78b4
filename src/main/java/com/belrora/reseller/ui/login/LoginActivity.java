package com.belrora.reseller.ui.login;

import a.b.k.m;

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

import i.b_2;
import i.d_2;
import i.n;
import i.o;

public class LoginActivity extends m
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

    public o retrofit;
    public String enteredPassword;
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
        apiService=retrofit.a(ApiService.class);
        otpText=findViewById(R.id.otptext);
        pinField=findViewById(R.id.pin);
        pinField.setVisibility(View.GONE);
        sessionStore=LocalDatabase.getInstance(this);
        reseller=UserSession.getInstance();

        reseller = (UserSession) sessionStore.getobject("reseller", reseller);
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

        if(otpStage)
        {
            if(!pinField.getText().toString().equals(""))
            {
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
             enteredPassword=passwordField.getText().toString();
            loadingBar.setVisibility(View.VISIBLE);
            b_2<UserSession> logincall=apiService.login(usernameField.getText().toString(), passwordField.getText().toString());
            logincall.a(new d_2<UserSession>() {
                @Override
                public void a(b_2<UserSession> call, n<UserSession> response) {

                    loadingBar.setVisibility(View.GONE);
                    if (response.a())
                    {
                        reseller=response.b;
                        UserSession.setInstance(reseller);
                        sessionStore.savestring(enteredPassword,"pass");
                        otpStage=true;
                        otpText.setVisibility(View.VISIBLE);
                        pinField.setVisibility(View.VISIBLE);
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
                    }
                }

                @Override
                public void a(b_2<UserSession> call, Throwable t) {
                    loadingBar.setVisibility(View.GONE);
                    Log.e("LOGIN", "onFailure: Failled",t);
                    Toast.makeText(LoginActivity.this,"Something Went Wrong!!!",Toast.LENGTH_SHORT).show();

                }
            });


        }

    }
    public void fetchNotice()
    {
        b_2<NoticeRecord> call=apiService.getNotice();

        call.a(new d_2<NoticeRecord>() {
            @Override
            public void a(b_2<NoticeRecord> call, n<NoticeRecord> response) {

                if(response.a()){
                    notice=response.b;
                    notice.setNotice(notice);

                    loadingBar.setVisibility(View.GONE);
                    startActivity(new Intent(LoginActivity.this,MainActivity.class));
                    finish();

                } else
                {
                    Log.e("LOGIN", "onResponse: "+response.a.d);

                }
            }

            @Override
            public void a(b_2<NoticeRecord> call, Throwable t) {
                startActivity(new Intent(LoginActivity.this,MainActivity.class));
                finish();

            }
        });
    }


    public void reloadReseller()
    {
        Log.e("LOGIN", "LoadReseller: "+reseller.getUsername());
        b_2<UserSession> userCall=apiService.login(reseller.getUsername(), sessionStore.getstring("pass"));
        userCall.a(new d_2<UserSession>() {
            @Override
            public void a(b_2<UserSession> call, n<UserSession> response)
            {
                if(response.a()){
                    reseller=response.b;
                    UserSession.setInstance(reseller);
                    sessionStore.saveobject("reseller",reseller);
                   fetchNotice();
                }else
                {
                    Log.e("LOGIN","onResponse: NOT SUCCESS");

                }

            }

            @Override
            public void a(b_2<UserSession> call, Throwable t)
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
