/*
 * Checks LoginActivity's sign-in against canned replies. submit builds a fresh login screen, types
 * the credentials, clicks, and checks the posted login form. verify enters the second-stage code
 * and expects notice.php to be fetched, then the login screen to finish and start MainActivity.
 * The tests cover a PIN stage, a refused login followed by an OTP stage, and reopening with a
 * saved session. In that last case the form is hidden and sign-in happens without a click.
 */
package com.belrora.reseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.common.LocalDatabase;
import app.common.NoticeRecord;
import app.common.UserSession;

import com.belrora.reseller.ui.login.LoginActivity;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Signing in from the login screen, and reopening with a saved session. */
public class SignInTest extends AppTest {
    static final String NOTICE = "{\"noticetext\":\"Hello\",\"istoshow\":true}";

    LoginActivity submit(String username, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.usernameField.setText(username);
        login.passwordField.setText(password);
        login.loginButton.performClick();
        // sent waits for the login post, so the form is checked only once the click has produced
        // it.
        Map<String, String> form = sent("/api/login.php");
        assertEquals(username, form.get("username"));
        assertEquals(password, form.get("password"));
        return login;
    }

    void verify(LoginActivity login, String code) throws Exception {
        login.pinField.setText(code);
        login.loginButton.performClick();
        sent("/api/notice.php");
        // MainActivity is started only after the notice reply, so the test polls until the screen
        // is finishing.
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInWithPin() throws Exception {
        reply("/api/login.php", USER);
        reply("/api/notice.php", NOTICE);
        LoginActivity login = submit("pinuser", "pass123");
        waitFor(() -> login.pinField.getVisibility() == View.VISIBLE);
        assertEquals("PIN", login.pinField.getHint().toString());
        assertEquals("Verify", login.loginButton.getText().toString());
        // Clicking with an empty box and with 9999 should each set an error on the field rather
        // than move on.
        login.loginButton.performClick();
        assertEquals("Enter A PIN", login.pinField.getError().toString());
        login.pinField.setText("9999");
        login.loginButton.performClick();
        assertEquals("INVALID PIN !!!", login.pinField.getError().toString());
        verify(login, "1234");
        assertEquals("Hello", NoticeRecord.getInstance().getNoticetext());
        LocalDatabase store = LocalDatabase.getInstance(login);
        assertEquals("pinuser", ((UserSession) store.getobject("reseller", new UserSession())).getUsername());
        assertEquals("pass123", store.getstring("pass"));
    }

    @Test
    public void refusedLoginKeepsFormThenOtp() throws Exception {
        // A 401 with a text body is put straight into replies so the refusal carries a status
        // code.
        replies.put("/api/login.php", new MockResponse().setResponseCode(401).setBody("Invalid username or password"));
        reply("/api/notice.php", NOTICE);
        LoginActivity login = submit("otpuser", "bad");
        // The loading bar going away marks the end of the refused request. The assertions that
        // follow expect the form kept as it was, with the PIN field hidden and otpStage still
        // false.
        waitFor(() -> login.loadingBar.getVisibility() == View.GONE);
        assertEquals(View.GONE, login.pinField.getVisibility());
        assertEquals(View.VISIBLE, login.usernameField.getVisibility());
        assertEquals("Login", login.loginButton.getText().toString());
        assertFalse(login.otpStage);

        // The reply is changed before the second click: the USER text's "3" becomes "2" and otp
        // becomes 654321. The stage that follows is expected to ask for an OTP, to reject 1234 and
        // to accept only 654321.
        reply("/api/login.php", USER.replace("\"3\"", "\"2\"").replace("\"otp\":\"\"", "\"otp\":\"654321\""));
        login.passwordField.setText("pass456");
        login.loginButton.performClick();
        assertEquals("pass456", sent("/api/login.php").get("password"));
        waitFor(() -> login.pinField.getVisibility() == View.VISIBLE);
        assertEquals("OTP", login.pinField.getHint().toString());
        assertEquals(login.getString(R.string.otp_text_OTP), login.otpText.getText().toString());
        login.pinField.setText("1234");
        login.loginButton.performClick();
        assertEquals("INVALID PIN !!!", login.pinField.getError().toString());
        verify(login, "654321");
    }

    @Test
    public void reopenSignedIn() throws Exception {
        LocalDatabase store = LocalDatabase.getInstance(RuntimeEnvironment.getApplication());
        store.saveobject("reseller", new Gson().fromJson(USER, UserSession.class));
        // savestring takes the value first and the key second. The reopened screen is expected to
        // post pass123 as the password.
        store.savestring("pass123", "pass");
        reply("/api/login.php", USER.replace("5000", "4900"));
        reply("/api/notice.php", NOTICE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With a saved session, the username field and the button are hidden at once, and the
        // login is sent unprompted.
        assertEquals(View.GONE, login.usernameField.getVisibility());
        assertEquals(View.GONE, login.loginButton.getVisibility());
        Map<String, String> form = sent("/api/login.php");
        assertEquals("pinuser", form.get("username"));
        assertEquals("pass123", form.get("password"));
        sent("/api/notice.php");
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The session balance is expected to come from the new reply (4900), not the saved 5000.
        assertEquals("4900", UserSession.getInstance().getBalance());
    }

    @Test
    public void reopenWhenServerRefuses() throws Exception {
        LocalDatabase store = LocalDatabase.getInstance(RuntimeEnvironment.getApplication());
        store.saveobject("reseller", new Gson().fromJson(USER, UserSession.class));
        reply("/api/login.php", USER);
        // A 500 on notice.php is still expected to let the screen finish and start MainActivity.
        replies.put("/api/notice.php", new MockResponse().setResponseCode(500));
        LoginActivity noNotice = Robolectric.buildActivity(LoginActivity.class).setup().get();
        sent("/api/notice.php");
        waitFor(noNotice::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(noNotice).getNextStartedActivity().getComponent().getClassName());

        // The session saved above is still stored, so this second screen also signs in by itself.
        // This time the 401 should bring the form back and leave the screen open.
        replies.put("/api/login.php", new MockResponse().setResponseCode(401));
        LoginActivity refused = Robolectric.buildActivity(LoginActivity.class).setup().get();
        sent("/api/login.php");
        waitFor(() -> refused.usernameField.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, refused.loadingBar.getVisibility());
        assertEquals(View.VISIBLE, refused.loginButton.getVisibility());
        assertFalse(refused.isFinishing());
    }
}
