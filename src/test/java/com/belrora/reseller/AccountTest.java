/*
 * Runs the Account Setting screens in Robolectric against the mock server from AppTest. Each test
 * opens a screen from the drawer dialog, checks its fields and the form it posts, and then uses
 * handled to show a first reply that only displays a dialog. handled then replies with a success
 * text, which leads to a restart prompt that clears local data and finishes the activity.
 */
package com.belrora.reseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.common.LocalDatabase;

import com.google.android.material.navigation.NavigationView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Drawer Account Setting > My Profile, Change Pin, Change Password, and their replies. */
public class AccountTest extends AppTest {
    /**
     * Set by open, and read later by handled to check local data and whether the activity is
     * finishing.
     */
    MainActivity activity;

    /** Starts MainActivity, picks Account Setting > item in the drawer and returns the screen shown. */
    Fragment open(int item) {
        activity = startMain();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_setting));
        // Picks the item at this index in the Account Setting list dialog; the tests use 0 for
        // profile, 2 for PIN and 3 for password.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
        // Stores the value "key1" under the key "pass", because savestring takes the value first.
        // handled then expects it to be kept after the first reply and gone after the restart.
        LocalDatabase.getInstance(activity).savestring("key1", "pass");
        // The screen picked from the dialog is the fragment placed in the navigation host.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    EditText field(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    /** Types text into the field and returns its hint. */
    String type(Fragment f, int id, String text) {
        field(f, id).setText(text);
        // The hint tells which role the reused field ids play on each screen, for example UserName
        // is "Old Pin" on the PIN screen.
        return field(f, id).getHint().toString();
    }

    void submit(Fragment f) {
        f.getView().findViewById(R.id.SubmitButton).performClick();
    }

    AlertDialog replyDialog(String message) throws Exception {
        // Runs the main looper until the newest dialog shows exactly this message, since replies
        // arrive from the server's thread.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The first reply (other) is only shown; sent again, a reply with "Successfully" asks for a
     * restart, whose Okay clears local data and closes the screen.
     */
    void handled(Fragment f, String path, String other, String ok) throws Exception {
        AlertDialog shown = replyDialog(other);
        assertEquals("Response", shadowOf(shown).getTitle().toString());
        // Dismissing the dialog is needed so that the next replyDialog sees the restart prompt and
        // not this one.
        shown.dismiss();
        assertEquals("key1", LocalDatabase.getInstance(activity).getstring("pass"));
        assertFalse(activity.isFinishing());
        // Swaps the reply for this path to the success text before submitting again, so the second
        // request gets it.
        reply(path, ok);
        submit(f);
        sent(path);
        // The prompt is the reply text followed by " You App Need Restart !!!"; for example "PIN
        // Changed Successfully You App Need Restart !!!". Its positive button clears the data.
        replyDialog(ok + " You App Need Restart !!!").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(LocalDatabase.getInstance(activity).getstring("pass"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void myProfile() throws Exception {
        reply("/api/myprofile.php", "Name, email and mobile are required");
        Fragment f = open(0);
        // The expected values come from AppTest.USER, loaded by signIn inside startMain.
        assertEquals("pinuser", field(f, R.id.UserName).getText().toString());
        assertFalse(field(f, R.id.UserName).isEnabled());
        assertEquals("Pin User", field(f, R.id.FullName).getText().toString());
        assertEquals("01711111111", field(f, R.id.Number).getText().toString());
        assertEquals("pin@example.com", field(f, R.id.EmailText).getText().toString());
        type(f, R.id.EmailText, "new@example.com");
        submit(f);

        // The form must carry the session's username and password as user and key, the changed
        // email and the unchanged name and mobile.
        Map<String, String> form = sent("/api/myprofile.php");
        assertEquals("pinuser", form.get("user"));
        assertEquals("key1", form.get("key"));
        assertEquals("Pin User", form.get("name"));
        assertEquals("new@example.com", form.get("email"));
        assertEquals("01711111111", form.get("mobile"));
        handled(f, "/api/myprofile.php", "Name, email and mobile are required", "Profile Updated Successfully");
    }

    @Test
    public void changePin() throws Exception {
        reply("/api/change_pin.php", "Old PIN is wrong");
        Fragment f = open(2);
        // The PIN screen reuses the profile field ids, so the hints are checked to be sure each
        // value lands in the right field.
        assertEquals("Old Pin", type(f, R.id.UserName, "1234"));
        assertEquals("New Pin", type(f, R.id.FullName, "5678"));
        assertEquals("Confirm Pin", type(f, R.id.Number, "5678"));
        submit(f);

        Map<String, String> form = sent("/api/change_pin.php");
        assertEquals("pinuser", form.get("user"));
        assertEquals("key1", form.get("key"));
        assertEquals("1234", form.get("oldpin"));
        assertEquals("5678", form.get("pin1"));
        assertEquals("5678", form.get("pin2"));
        handled(f, "/api/change_pin.php", "Old PIN is wrong", "PIN Changed Successfully");
    }

    @Test
    public void changePasswordRefusesAMismatch() throws Exception {
        reply("/api/change_password.php", "Old password is wrong");
        Fragment f = open(3);
        assertEquals("Old Password", type(f, R.id.UserName, "key1"));
        assertEquals("New Password", type(f, R.id.FullName, "secret9"));
        assertEquals("Confirm Password", type(f, R.id.Number, "secret8"));
        submit(f);
        // The mismatch only shows a toast. If it had posted, the sent call below would return that
        // earlier request with cpassword secret8, and the check would fail.
        assertEquals("PASSWORD MISMATCH!!!", ShadowToast.getTextOfLatestToast());

        type(f, R.id.Number, "secret9");
        submit(f);
        Map<String, String> form = sent("/api/change_password.php");
        assertEquals("pinuser", form.get("user"));
        assertEquals("key1", form.get("key"));
        // The old password typed is "key1", the same as the session password that is sent as key.
        assertEquals("key1", form.get("xpassword"));
        assertEquals("secret9", form.get("npassword"));
        assertEquals("secret9", form.get("cpassword"));
        handled(f, "/api/change_password.php", "Old password is wrong", "Password Changed Successfully");
    }
}
