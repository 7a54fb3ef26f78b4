/*
 * Main screen that hosts a fragment container, a navigation drawer and a toolbar header filled
 * from the user session. It registers itself on the shared AppState as the ScreenCallbacks
 * receiver, so other code reports errors, recharge responses, balance changes and new fragments
 * back to it. Every one of those callbacks except showFragment also tries to show an interstitial
 * ad. Drawer items swap the hosted fragment, start History after setting a history id on AppState,
 * or open dialogs handled by listener classes.
 */
package com.belrora.reseller;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.fragment.app.FragmentTransaction;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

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

public class MainActivity extends AppCompatActivity implements ScreenCallbacks, NavigationView.OnNavigationItemSelectedListener {

    public DrawerLayout drawerLayout;
    public UserSession session;
    public TextView nameView;
    public TextView phoneNumberView;
    public TextView balanceView;
    public TextView resellerTypeView;
    public boolean adsInitialized;
    /**
     * Shared AppState instance; onCreate registers this activity on it, and the history drawer
     * items write the history id to it.
     */
    public AppState controller;
    public InterstitialAd interstitialAd;
    public Toolbar toolbar;

    /**
     * The three helpers show ProfileFragment, PinProfileFragment and PinChangeFragment. Each builds
     * a new instance on every call.
     */
    public static void openProfileFragment(MainActivity activity) {
        ProfileFragment profileFragment = new ProfileFragment();
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.nav_host_fragment, profileFragment);
        // Adding the transaction to the back stack under "MAIN" lets back navigation return to the
        // fragment being replaced.
        fragmentTransaction.addToBackStack("MAIN");
        fragmentTransaction.commit();
    }

    public static void openPinProfileFragment(MainActivity activity) {
        PinProfileFragment pinProfileFragment = new PinProfileFragment();
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.nav_host_fragment, pinProfileFragment);
        fragmentTransaction.addToBackStack("MAIN");
        fragmentTransaction.commit();
    }

    public static void openPinChangeFragment(MainActivity activity) {
        PinChangeFragment pinChangeFragment = new PinChangeFragment();
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.nav_host_fragment, pinChangeFragment);
        fragmentTransaction.addToBackStack("MAIN");
        fragmentTransaction.commit();
    }

    @Override
    public void showError(String msg) {
        DialogHelper.tost(this, msg);
        // isLoaded is false until the ad request started in onCreate has finished, so early errors
        // only log instead of showing an ad.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    @Override
    public void showResponse(String msg) {
        // The progress bar is a static field on RequestFragment and can be null, so it is checked
        // before being hidden.
        if (RequestFragment.progressBar != null) {
            RequestFragment.progressBar.setVisibility(View.GONE);
        }
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        // The result dialog is built after the ad call, with "Recharge Attempt" as its title.
        DialogHelper.msg(this, msg, "Recharge Attempt");
    }

    @Override
    public void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.nav_host_fragment, fragment);
        // Same replace-and-push pattern as the static helpers, but the back stack entry is named
        // "Main" instead of "MAIN"; the difference matters only to code that pops the stack by
        // name.
        fragmentTransaction.addToBackStack("Main");
        fragmentTransaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        session = UserSession.getInstance();
        controller = AppState.getMyinstance();
        controller.setMyinterface(this);
        // The returned instance is discarded; the call is made only for what getInstance does with
        // this context.
        LocalDatabase.getInstance(this);

        // The header views and interstitialAd are assigned only for a session with a username.
        // updateBalance, showError and showResponse all rely on them.
        if (session.getUsername() != null) {
            nameView = toolbar.findViewById(R.id.Name);
            phoneNumberView = toolbar.findViewById(R.id.Phonenumber);
            balanceView = toolbar.findViewById(R.id.Balance);
            resellerTypeView = toolbar.findViewById(R.id.ResellerType);
            nameView.setText(session.getName());
            phoneNumberView.setText(session.getMobile());
            // The balance gets a " TK" suffix, the same format updateBalance uses.
            balanceView.setText(session.getBalance() + " TK");
            resellerTypeView.setText(session.getCustype());
            MobileAds.initialize(this, new ActivityFlagListener(this));
            interstitialAd = new InterstitialAd(this);
            // The ad unit id comes from the string resource R.string.interstital; the request is
            // built and loading starts at once.
            interstitialAd.setAdUnitId(getResources().getString(R.string.interstital));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            // ReloadBalanceTask becomes the AdListener for this interstitial and is given this
            // activity.
            interstitialAd.setAdListener(new ReloadBalanceTask(this));
        }
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The toggle ties the toolbar's navigation button to the drawer, using the two string
        // resources as accessibility descriptions for the open and closed states.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // bring the toggle in line with whether the start drawer is open
        toggle.syncState();
        // The first HomeFragment is placed without a back stack entry, so pressing back from it
        // leaves the activity rather than showing an empty container.
        getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new HomeFragment()).commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // the host fragment is a plain container, so navigating up goes back through its back stack
        ActivityCompat.requireViewById(this, R.id.nav_host_fragment);
        // popBackStackImmediate returns true only if an entry was popped; with an empty back
        // stack, up navigation falls through to the default handling.
        return getSupportFragmentManager().popBackStackImmediate() || super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The drawer is closed with animation before the chosen action runs, so it is already
        // sliding shut when a new screen or dialog appears.
        drawerLayout.closeDrawer(Gravity.LEFT, true);

        switch (item.getItemId()) {
            case R.id.nav_home: {
                HomeFragment homeFragment = new HomeFragment();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.nav_host_fragment, homeFragment);
                // Home is swapped in without a back stack entry, so earlier entries stay on the
                // stack beneath it.
                fragmentTransaction.commit();
            }
            break;
            case R.id.nav_allhistory: {
                // Each history item stores its own id on AppState just before starting History: 5
                // here, 4 for pending, 6 for payments received and 7 for payment history.
                controller.setHistoryid(5);
                Intent allhistory = new Intent(this, History.class);
                startActivity(allhistory);
            }
            break;
            case R.id.nav_reseller: {
                List<String> items = new ArrayList<>();
                items.add("Add Reseller");
                items.add("Show Reseller");
                // ResellerMenuListener handles whichever of the two entries the user taps.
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
                // MainMenuListener receives the user's choice from these four account entries.
                DialogHelper.itemlist(this, "Account Setting:", items, new MainMenuListener(this));
            }
            break;
            case R.id.nav_signout: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(" Warning!!!");
                builder.setMessage("Do You Really want to sign Out?");
                // Only Yes goes to LogoutDialogListener; No uses EmptyDialogListener, which is
                // also built with this activity.
                builder.setPositiveButton("Yes", new LogoutDialogListener(this));
                EmptyDialogListener noListener = new EmptyDialogListener(this);
                builder.setNegativeButton("No", noListener);
                builder.show();

            }
            break;

        }

        // Returning false leaves the tapped item unmarked as selected in the navigation view.
        return false;
    }

    @Override
    public void updateBalance(String value) {
        // Uses the same " TK" suffix as onCreate, so a value of "250" shows as "250 TK", then
        // confirms with a toast and tries the ad.
        balanceView.setText(value + " TK");
        DialogHelper.tost(this, "Balance Updated!!");
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates R.menu.main into the toolbar; returning true makes the menu visible.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

}
