/*
 * Tests the Powerload screen reached through Home's Flexiload card, with an offer check for gp
 * numbers and an offer recharge form. open navigates there, and recharge fills number, amount and
 * PIN and submits. The first test posts a check, then switches to Robi postpaid with option 3 and
 * sees the posted form, the balance refresh to 4950 TK, a toast and a result dialog. The second
 * runs each client check in order, then a Stock out reply and the 9 and 2000 TK bounds.
 */
package com.belrora.reseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.recharge.request.OrechargeFragment;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Home > Flexiload > Powerload: the offer check and the offer recharge with its checks. */
public class OfferRechargeTest extends AppTest {
    private MainActivity main;

    /**
     * Each tap needs idle before the next view exists in the nav host.
     */
    private OrechargeFragment open() {
        main = startMain();
        main.findViewById(R.id.Flexiload).performClick();
        idle();
        main.findViewById(R.id.Powerload).performClick();
        idle();
        return (OrechargeFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private void recharge(OrechargeFragment f, String number, String amount, String pin) {
        f.numberText.setText(number);
        f.amountText.setText(amount);
        f.pinText.setText(pin);
        f.rechargeButton.performClick();
    }

    @Test
    public void offerCheckThenRechargeRefreshesBalance() throws Exception {
        reply("/api/check.php", "1: 30 Min 20 TK");
        reply("/api/offerrecharge.php", "SUCCESS");
        reply("/api/balance.php", "4950");
        OrechargeFragment f = open();
        f.gpNumberText.setText("01712345678");
        f.checkOfferButton.performClick();
        // The check form names the user useremail, unlike the user key used by other endpoints.
        assertEquals(Map.of("useremail", "pinuser", "key", "key1", "number", "01712345678"), sent("/api/check.php"));
        waitFor(() -> "1: 30 Min 20 TK".equals(ShadowToast.getTextOfLatestToast()));
        // The button is enabled again once the reply has been shown.
        assertTrue(f.checkOfferButton.isEnabled());

        f.robiRadio.performClick();
        // Choosing Robi hides the gp number field used by the check.
        assertEquals(View.GONE, f.gpNumberText.getVisibility());
        f.postpaidRadio.performClick();
        // The picker value is posted as the sl field.
        f.optionPicker.setValue(3);
        recharge(f, "01812345678", "50", "1234");
        // Robi is posted as rb and postpaid as type 2.
        assertEquals(Map.of("key", "key1", "useremail", "pinuser", "number", "01812345678", "type", "2",
                "operator", "rb", "amount", "50", "sl", "3"), sent("/api/offerrecharge.php"));
        waitFor(() -> main.balanceView.getText().toString().equals("4950 TK"));
        assertTrue(ShadowToast.showedToast("Processed Successfull"));
        assertEquals("RECHARGE Processed SUCCESS", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void checksStopBeforeSending() throws Exception {
        OrechargeFragment f = open();
        f.checkOfferButton.performClick();
        assertEquals("Please Enter A gp Number", ShadowToast.getTextOfLatestToast());
        f.gpNumberText.setText("0171234567");
        f.checkOfferButton.performClick();
        assertEquals("Number must be 11 digit", ShadowToast.getTextOfLatestToast());

        // 5001 gets Insufficient Balance, not the range message, so the balance check runs before
        // the 9 to 2000 range; 2001 fits the balance and fails the range.
        String[][] cases = {{"01612345678", "50", "", "Enter Your number and amount and pin"},
                {"0161234567", "50", "1234", "Number Must be 11 Digit"},
                {"01612345678", "50", "4321", "Pin mismatch"},
                {"01612345678", ".", "1234", "Enter A valid Amount"},
                {"01612345678", "5001", "1234", "Insufficient Balance"},
                {"01612345678", "8", "1234", "Minimum 9Tk Maximum 2000Tk"},
                {"01612345678", "2001", "1234", "Minimum 9Tk Maximum 2000Tk"}};
        for (String[] c : cases) {
            recharge(f, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        reply("/api/offerrecharge.php", "Stock out");
        // Airtel is posted as at, and with postpaid not chosen here the type is 1.
        f.airtelRadio.performClick();
        recharge(f, "01612345678", "9", "1234");
        Map<String, String> form = sent("/api/offerrecharge.php");
        assertEquals("9", form.get("amount"));
        assertEquals("at", form.get("operator"));
        assertEquals("1", form.get("type"));
        // The Stock out reply is shown as a toast.
        waitFor(() -> "Stock out".equals(ShadowToast.getTextOfLatestToast()));
        // 2000 is an inclusive upper bound and is sent.
        recharge(f, "01612345678", "2000", "1234");
        assertEquals("2000", sent("/api/offerrecharge.php").get("amount"));
    }
}
