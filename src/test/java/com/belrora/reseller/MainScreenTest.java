/*
 * Covers the main screen after sign-in, signing out, and how the interstitial ad wraps a history
 * result. text, home and drawer are lookups on a started MainActivity for a view's text, the Home
 * fragment in the nav host and the drawer menu. mainScreen checks the header values, that Home's
 * four cards have click listeners, the notice dialog and the drawer items, and that choosing Home
 * again rebuilds the fragment without a second notice. signOut confirms the dialog and expects the
 * activity to finish, the saved password to be gone and the login form to show. adsAroundAResult
 * counts ad shows and loads.
 */
package com.belrora.reseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import app.common.LocalDatabase;
import app.common.NoticeRecord;
import app.common.UserSession;

import com.belrora.reseller.ui.History.History;
import com.belrora.reseller.ui.home.HomeFragment;
import com.belrora.reseller.ui.login.LoginActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen, signing out and the ads. */
public class MainScreenTest extends AppTest {

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    static Menu drawer(MainActivity main) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
    }

    @Test
    public void mainScreen() throws Exception {
        // The notice is stored before the main screen starts, so it is shown on start.
        new NoticeRecord().setNotice(new Gson().fromJson(SignInTest.NOTICE, NoticeRecord.class));
        MainActivity main = startMain();
        assertEquals("Pin User", text(main, R.id.Name));
        assertEquals("01711111111", text(main, R.id.Phonenumber));
        // The session balance 5000 is shown with TK appended, the form later balance refreshes are
        // checked against.
        assertEquals("5000 TK", text(main, R.id.Balance));
        assertEquals("Dealer", text(main, R.id.ResellerType));
        HomeFragment home = home(main);
        for (int card : new int[] {R.id.Flexiload, R.id.Offer, R.id.PrepaidCard, R.id.Package}) {
            assertTrue(home.getView().findViewById(card).hasOnClickListeners());
        }
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Hello", shadowOf(notice).getMessage().toString());
        assertEquals("NOTICE !!!", shadowOf(notice).getTitle().toString());
        Menu menu = drawer(main);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            items.add(menu.getItem(i).getTitle().toString());
        }
        assertEquals(Arrays.asList("Home", "All History", "Reseller", "Pending", "Payment Received",
                "Payment History", "Account Setting", "Sign Out"), items);
        // Choosing Home again replaces the fragment, yet the latest dialog is still the first
        // notice, so no second notice is shown.
        menu.performIdentifierAction(R.id.nav_home, 0);
        idle();
        assertNotSame(home, home(main));
        assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());

        // Up goes back from a screen opened over Home.
        HomeFragment shown = home(main);
        menu.performIdentifierAction(R.id.nav_setting, 0);
        // Item 0 of account setting opens a screen in the nav host over Home; up returns true and
        // brings back the same Home instance.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        assertTrue(main.onSupportNavigateUp());
        assertSame(shown, home(main));
    }

    @Test
    public void signOut() throws Exception {
        MainActivity main = startMain();
        LocalDatabase store = LocalDatabase.getInstance(main);
        store.saveobject("reseller", UserSession.getInstance());
        // A password is saved under the pass key so sign-out can be seen removing it.
        store.savestring("pass123", "pass");
        drawer(main).performIdentifierAction(R.id.nav_signout, 0);
        idle();
        // Sign-out shows an AndroidX AlertDialog, so it is read through ShadowDialog rather than
        // ShadowAlertDialog.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
        assertNull(store.getstring("pass"));
        // A fresh LoginActivity with no saved password shows the username field and login button,
        // with the loading bar gone.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, login.usernameField.getVisibility());
        assertEquals(View.VISIBLE, login.loginButton.getVisibility());
        assertEquals(View.GONE, login.loadingBar.getVisibility());
    }

    @Test
    public void adsAroundAResult() throws Exception {
        MainActivity main = startMain();
        assertTrue(home(main).adView.isShown());
        InterstitialAd ad = main.interstitialAd;
        assertTrue(ad.isLoaded());
        int[] shows = {0};
        int[] loads = {0};
        // The wrapper delegates to the real ad and counts calls; one-element arrays are used
        // because the anonymous class can capture only effectively final locals.
        main.interstitialAd = new InterstitialAd(main) {
            @Override
            public boolean isLoaded() {
                return ad.isLoaded();
            }

            @Override
            public void show() {
                shows[0]++;
                ad.show();
            }

            @Override
            public void loadAd(AdRequest request) {
                loads[0]++;
                ad.loadAd(request);
            }
        };
        drawer(main).performIdentifierAction(R.id.nav_allhistory, 0);
        Robolectric.buildActivity(History.class, shadowOf(main).getNextStartedActivity()).setup();
        // No reply is registered for all history, so the screen ends with an error toast after
        // this request goes out.
        sent("/api/allhistory.php");
        // One show and one reload follow the result, and the real ad is loaded again afterward.
        waitFor(() -> shows[0] == 1);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("RESPONSE ERROR"));
        assertEquals(1, loads[0]);
        assertTrue(ad.isLoaded());
    }
}
