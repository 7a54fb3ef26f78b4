/*
 * Covers Flexiload and package recharge on RequestFragment, opened from Home's Flexiload or
 * Package card. recharge fills number and amount and submits; pin fills and confirms the PIN
 * dialog; logo reads the resource the operator button's drawable came from. The tests trace a
 * successful send with balance refresh, package choice filling the amount, the checks and PIN
 * errors that stop a send, and how the operator code and logo follow the number prefix, the
 * operator dialog or the My Number button.
 */
package com.belrora.reseller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;

import app.common.UserSession;
import app.recharge.request.RequestFragment;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Flexiload and package recharge from the Home cards, and the rules they rest on. */
public class RechargeTest extends AppTest {
    private MainActivity main;

    private RequestFragment open(int card) {
        main = startMain();
        main.findViewById(card).performClick();
        idle();
        return (RequestFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private void recharge(RequestFragment f, String number, String amount) {
        f.phoneNumberInput.setText(number);
        f.amountInput.setText(amount);
        f.rechargeButton.performClick();
    }

    private void pin(String pin) {
        // The PIN dialog is the latest dialog, and idle after the click lets the send or the error
        // toast happen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pinbox)).setText(pin);
        dialog.findViewById(R.id.buttonpin).performClick();
        idle();
    }

    private int logo(RequestFragment f) {
        // Gives the resource id the button's drawable was created from, so logos compare as ints.
        return shadowOf(f.operatorButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void flexiloadSendsOperatorOfNumberAndRefreshesBalance() throws Exception {
        reply("/api/flexiload.php", "Success: 100 TK to 01712345678");
        reply("/api/balance.php", "4900");
        RequestFragment f = open(R.id.Flexiload);
        recharge(f, "01712345678", "100");
        pin("1234");
        assertEquals(Map.of("user", "pinuser", "key", "key1", "number", "01712345678", "amount", "100",
                "type", "1", "opcode", "gp"), sent("/api/flexiload.php"));
        waitFor(() -> main.balanceView.getText().toString().equals("4900 TK"));
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Recharge Attempt", shadowOf(result).getTitle());
        assertEquals("Success: 100 TK to 01712345678", shadowOf(result).getMessage());

        f.operatorButton.performClick();
        // Both the Brilliant dialog choice and the 096 prefix give br.
        ShadowDialog.getLatestDialog().findViewById(R.id.brilliant).performClick();
        recharge(f, "09612345678", "50");
        pin("1234");
        assertEquals("br", sent("/api/flexiload.php").get("opcode"));
    }

    @Test
    public void packagePickFillsAmountThenPinSends() throws Exception {
        // The amount 20.00 fills the field as 20.
        reply("/api/packages.php", "[{\"pk_name\":\"30 Min\",\"amount\":\"20.00\"},{\"pk_name\":\"1 GB\",\"amount\":\"99\"}]");
        reply("/api/flexiload.php", "Success");
        RequestFragment f = open(R.id.Package);
        f.phoneNumberInput.setText("01812345678");
        String[] amounts = {"20", "99"};
        // Picks item 1 then item 0, so the final amount is 20; the list is fetched again on each
        // click.
        for (int item = 1; item >= 0; item--) {
            f.browsePlansView.performClick();
            // The 018 number makes the operator Robi, sent by name as opname.
            assertEquals("Robi", sent("/api/packages.php").get("opname"));
            // The button is disabled while the list loads and enabled once it arrives.
            waitFor(() -> f.browsePlansView.isEnabled());
            AlertDialog plans = ShadowAlertDialog.getLatestAlertDialog();
            assertArrayEquals(new CharSequence[]{"30 Min", "1 GB"}, shadowOf(plans).getItems());
            shadowOf(plans).clickOnItem(item);
            assertEquals(amounts[item], f.amountInput.getText().toString());
        }
        f.rechargeButton.performClick();
        pin("1234");
        Map<String, String> form = sent("/api/flexiload.php");
        assertEquals("20", form.get("amount"));
        // Opcode rb follows from the 018 prefix.
        assertEquals("rb", form.get("opcode"));
    }

    @Test
    public void rechargeChecksAndWrongPinSendNothing() throws Exception {
        RequestFragment f = open(R.id.Flexiload);
        // Cases: empty number, 10 and 12 digits, an eleven-digit amount rejected as invalid, 5001
        // over the 5000 balance, and 8 under the minimum.
        String[][] cases = {{"", "50", "Please Insert number and amount"},
                {"0171234567", "50", "Enter A valid Number"}, {"017123456789", "50", "Enter A valid Number"},
                {"01712345678", "10000000000", "Enter A valid Amount"},
                {"01712345678", "5001", "Insufficient Amount."}, {"01712345678", "8", "Min BDT 9 and MAX BDT 50000"}};
        for (String[] c : cases) {
            recharge(f, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // Raising the session balance to 60000 shows the 50000 maximum holds apart from the
        // balance.
        f.userSession = new Gson().fromJson(USER.replace("5000", "60000"), UserSession.class);
        recharge(f, "01712345678", "50001");
        assertEquals("Min BDT 9 and MAX BDT 50000", ShadowToast.getTextOfLatestToast());

        recharge(f, "01712345678", "9");
        pin("");
        assertEquals("PIN Canot be empty", ShadowToast.getTextOfLatestToast());
        // A wrong PIN reports the attempt count and closes the dialog.
        pin("9999");
        assertEquals("WRONG PIN: Attempt 1", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        reply("/api/flexiload.php", "Failed");
        // 50000 itself passes with the raised balance and is sent.
        recharge(f, "01712345678", "50000");
        pin("1234");
        assertEquals("50000", sent("/api/flexiload.php").get("amount"));

        // A 500 status replaces the canned reply, and the send ends in the server-error toast.
        replies.put("/api/flexiload.php", new MockResponse().setResponseCode(500));
        recharge(f, "01712345678", "9");
        pin("1234");
        waitFor(() -> "RESPONSE NOT SUCCESS!!Server Error".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void operatorFromPrefixDialogOrMyNumber() {
        RequestFragment f = open(R.id.Flexiload);
        // Prefixes, codes and logos pair by index: 013 gives gp like 017, and 014 gives bl like
        // 019.
        String[] prefixes = {"017", "018", "013", "016", "019", "015", "014", "096"};
        String[] codes = {"gp", "rb", "gp", "at", "bl", "tt", "bl", "br"};
        int[] logos = {R.drawable.gp, R.drawable.rb, R.drawable.gp, R.drawable.at, R.drawable.blnew,
                R.drawable.ttlogo, R.drawable.blnew, R.drawable.brilliant};
        for (int i = 0; i < prefixes.length; i++) {
            f.phoneNumberInput.setText(prefixes[i] + "12345678");
            assertEquals(codes[i], f.operatorCode);
            assertEquals(logos[i], logo(f));
        }
        // 011 is not a known prefix: a toast shows and the code stays br from the 096 number
        // before.
        f.phoneNumberInput.setText("01112345678");
        assertEquals("Invalid Number !!", ShadowToast.getTextOfLatestToast());
        assertEquals("br", f.operatorCode);

        // The dialog also offers sk, which none of the prefixes above give.
        int[] buttons = {R.id.gpbtn, R.id.rbbtn, R.id.atbtn, R.id.blbtn, R.id.tlbtn, R.id.stbtn, R.id.brilliant};
        String[] dialogCodes = {"gp", "rb", "at", "bl", "tt", "sk", "br"};
        int[] dialogLogos = {R.drawable.gp, R.drawable.rb, R.drawable.at, R.drawable.blnew, R.drawable.ttlogo,
                R.drawable.sk, R.drawable.brilliant};
        for (int i = 0; i < buttons.length; i++) {
            f.operatorButton.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(buttons[i]).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(dialogCodes[i], f.operatorCode);
            assertEquals(dialogLogos[i], logo(f));
        }

        // My Number fills the session's phone, 01711111111, and its 017 prefix sets gp.
        f.setMyNumberView.performClick();
        assertEquals("01711111111", f.phoneNumberInput.getText().toString());
        assertEquals("gp", f.operatorCode);
    }
}
