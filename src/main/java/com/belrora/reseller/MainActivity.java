package com.belrora.reseller;

import a.b.k.l;
import a.b.k.m;
import a.b.k.w;
import a.b.m.a.d_2;
import a.l.a.q;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import b.b.b.b.a.e_2;
import b.b.b.b.a.i_2;
import b.b.b.b.g.a.fj2;

import app.ui.listeners.ActivityFlagListener;
import app.ui.listeners.EmptyDialogListener;
import app.ui.listeners.LogoutDialogListener;
import app.ui.listeners.MainMenuListener;
import app.ui.listeners.ReloadBalanceTask;
import app.ui.listeners.ResellerMenuListener;
import app.network.api.ScreenCallbacks;
import app.common.AppState;
import app.common.DialogHelper;
import app.common.LocalDatabase;
import app.common.UserSession;
import app.ui.account.PinChangeFragment;
import app.ui.account.PinProfileFragment;
import app.ui.account.ProfileFragment;
import app.recharge.request.RequestFragment;

import com.google.android.material.navigation.NavigationView;
import com.belrora.reseller.ui.History.History;
import com.belrora.reseller.ui.home.HomeFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends m implements ScreenCallbacks, NavigationView.OnNavigationItemSelectedListener {

    public DrawerLayout drawerLayout;
    public UserSession session;
    public TextView nameView;
    public TextView phoneNumberView;
    public TextView balanceView;
    public TextView resellerTypeView;
    public boolean hasSession;
    public AppState controller;
    public i_2 interstitialAd;
    public Toolbar toolbar;

    /**
     * Despite the method names, the three helpers show ProfileFragment, PinProfileFragment and
     * PinChangeFragment, in that order. Each builds a new instance on every call.
     */
    public static void openDashboardFragment(MainActivity activity) {
        ProfileFragment profileFragment = new ProfileFragment();
        q fragmentTransaction = activity.d().a();
        fragmentTransaction.a(R.id.nav_host_fragment, profileFragment);
        fragmentTransaction.a("MAIN");
        fragmentTransaction.a();
    }

    public static void openHistoryFragment(MainActivity activity) {
        PinProfileFragment historyFragment = new PinProfileFragment();
        q fragmentTransaction = activity.d().a();
        fragmentTransaction.a(R.id.nav_host_fragment, historyFragment);
        fragmentTransaction.a("MAIN");
        fragmentTransaction.a();
    }

    public static void openProfileFragment(MainActivity activity) {
        PinChangeFragment profileFragment = new PinChangeFragment();
        q fragmentTransaction = activity.d().a();
        fragmentTransaction.a(R.id.nav_host_fragment, profileFragment);
        fragmentTransaction.a("MAIN");
        fragmentTransaction.a();
    }

    @Override
    public void setTitle(String msg) {
        DialogHelper.tost(this, msg);
        if (interstitialAd.a()) {
            interstitialAd.a_5.c();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    @Override
    public void setSubtitle(String msg) {
        // progressBar is a static field of RequestFragment and may be unset, hence the check. It
        // is hidden before the result dialog appears.
        if (RequestFragment.progressBar != null) {
            RequestFragment.progressBar.setVisibility(View.GONE);
        }
        if (interstitialAd.a()) {
            interstitialAd.a_5.c();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        DialogHelper.msg(this, msg, "Recharge Attempt");
    }

    @Override
    public void showFragment(Fragment fragment) {
        // "Main" here differs in case from the "MAIN" used by the static helpers, so the two
        // strings are not equal.
        q fragmentTransaction = d().a();
        fragmentTransaction.a(R.id.nav_host_fragment, fragment);
        fragmentTransaction.a("Main");
        fragmentTransaction.a();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        a(toolbar);
        session = UserSession.getInstance();
        controller = AppState.getMyinstance();
        // Passes this activity to AppState, the target the ScreenCallbacks methods above serve.
        controller.setMyinterface(this);
        LocalDatabase.getInstance(this);

        // The header views and interstitialAd are assigned only for a session with a username.
        // showMessage, setTitle and setSubtitle all rely on them.
        if (session.getUsername() != null) {
            // These are looked up inside the toolbar, so the ids must be part of the toolbar's own
            // views. Otherwise setText below throws NullPointerException.
            nameView = toolbar.findViewById(R.id.Name);
            phoneNumberView = toolbar.findViewById(R.id.Phonenumber);
            balanceView = toolbar.findViewById(R.id.Balance);
            resellerTypeView = toolbar.findViewById(R.id.ResellerType);
            nameView.setText(session.getName());
            phoneNumberView.setText(session.getMobile());
            // The balance gets a " TK" suffix, the same format showMessage uses.
            balanceView.setText(session.getBalance() + " TK");
            resellerTypeView.setText(session.getCustype());
            fj2.b().a(this, null, new ActivityFlagListener(this));
            interstitialAd = new i_2(this);
            interstitialAd.a(getResources().getString(R.string.interstital));
            e_2 adRequest = new e_2.a_2().a();
            interstitialAd.a_5.a(adRequest.a);
            interstitialAd.a(new ReloadBalanceTask(this));
        }
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        a.b.k.c_2 toggle = new a.b.k.c_2(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.a(toggle);
        // bring the toggle in line with whether the start drawer is open
        toggle.a(toggle.b.e(8388611) ? 1.0F : 0.0F);
        if (toggle.e) {
            d_2 drawerArrow = toggle.c;
            int descriptionRes = toggle.b.e(8388611) ? toggle.g : toggle.f;
            // Setting i afterwards means this warning is logged at most once for this toggle.
            if (!toggle.i && !toggle.a.a()) {
                Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                toggle.i = true;
            }
            toggle.a.a(drawerArrow, descriptionRes);
        }
    }

    @Override
    public boolean q() {
        // no navigation controller is available for the host fragment, so navigating up always throws
        if (w.a((View) a.i.e.a_2.a(this, R.id.nav_host_fragment)) != null) {
            // throw null raises a NullPointerException, so this method never returns normally.
            throw null;
        }
        throw new IllegalStateException("Activity " + this + " does not have a NavController set on 2131230965");
    }

    @Override
    public void onBackPressed() {
        f.a();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        drawerLayout.a(3, true);

        switch (item.getItemId()) {
            case R.id.nav_home: {
                // Unlike showFragment and the static helpers, no name string is passed here.
                HomeFragment homeFragment = new HomeFragment();
                q fragmentTransaction = d().a();
                fragmentTransaction.a(R.id.nav_host_fragment, homeFragment);
                fragmentTransaction.a();
            }
            break;
            case R.id.nav_allhistory: {
                // The history entries differ only in the id stored on AppState before History is
                // started: all 5, pending 4, payments received 6, payment history 7.
                controller.setHistoryid(5);
                Intent allhistory = new Intent(this, History.class);
                startActivity(allhistory);
            }
            break;
            case R.id.nav_reseller: {
                List<String> items = new ArrayList<>();
                items.add("Add Reseller");
                items.add("Show Reseller");
                DialogHelper.itemlist(this, "Reseller", items, new ResellerMenuListener(this));
            }
            break;
            case R.id.nav_pending: {

                controller.setHistoryid(4);
                Intent allhistory = new Intent(this, History.class);
                startActivity(allhistory);
            }
            break;
            case R.id.nav_paymentreceived: {
                controller.setHistoryid(6);
                Intent allhistory = new Intent(this, History.class);
                startActivity(allhistory);
            }
            break;
            case R.id.nav_paymenthistory: {
                controller.setHistoryid(7);
                Intent allhistory = new Intent(this, History.class);
                startActivity(allhistory);
            }
            break;
            case R.id.nav_setting: {
                List<String> items = new ArrayList<>();
                items.add("My Profile");
                items.add("My Rates");
                items.add("Change Pin");
                items.add("Change Password");
                DialogHelper.itemlist(this, "Account Setting:", items, new MainMenuListener(this));
            }
            break;
            case R.id.nav_signout: {
                // title, message and the negative button are set directly on the dialog's params
                l.a_2 builder = new l.a_2(this);
                AlertController.b_2 params = builder.a_5;
                params.f = " Warning!!!";
                params.h = "Do You Really want to sign Out?";
                builder.a("Yes", new LogoutDialogListener(this));
                EmptyDialogListener noListener = new EmptyDialogListener(this);
                AlertController.b_2 noParams = builder.a_5;
                noParams.l = "No";
                noParams.n = noListener;
                builder.b();

            }
            break;

        }

        // Returning false tells NavigationView not to display the tapped item as selected.
        return false;
    }

    @Override
    public void showMessage(String value) {
        // balanceView is assigned only in onCreate when a username exists. Otherwise this throws
        // NullPointerException.
        balanceView.setText(value + " TK");
        DialogHelper.tost(this, "Balance Updated!!");
        if (interstitialAd.a()) {
            interstitialAd.a_5.c();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

}
