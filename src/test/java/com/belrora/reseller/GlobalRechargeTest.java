/*
 * Exercises the global recharge screen reached from Home's Offer card: country and operator come
 * from dialogs filled by server lists, then the form is posted and the balance refreshed. The
 * dialogs open after replies arrive, so nextDialog waits until the latest alert dialog differs
 * from the one seen before and returns it. The first test follows the successful path and shows
 * that a new country clears the operator. The second walks the client checks in order, then a
 * Failed reply and a server error.
 */
package com.belrora.reseller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import app.common.ApiClient;
import app.recharge.ui.RechargeFragment;

import java.util.Map;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class GlobalRechargeTest extends AppTest {

    private MainActivity main;

    /**
     * Taps Offer on the main screen; after idle the nav host holds the RechargeFragment returned.
     */
    private RechargeFragment open() {
        main = startMain();
        main.findViewById(R.id.Offer).performClick();
        idle();
        return (RechargeFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /**
     * Passing the previous dialog, or null for the first, keeps a stale dialog from being
     * returned, since the latest dialog changes only when a new one is shown.
     */
    private AlertDialog nextDialog(AlertDialog last) throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != last);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void picksCountryAndOperatorSendsRechargeAndRefreshesBalance() throws Exception {
        // List order matters: item 1 below is Nepal, whose code NP is then sent to the operator
        // endpoint.
        reply("/api/showCountry.php", "[{\"code\":\"IN\",\"country_name\":\"India\"},"
                + "{\"code\":\"NP\",\"country_name\":\"Nepal\"}]");
        reply("/api/GlobalOperator.php", "[{\"code\":\"nc\",\"op_name\":\"Ncell\"}]");
        // The second test shows that a Failed reply makes no balance request, unlike this Success
        // reply.
        reply("/api/global.php", "Success: sent");
        reply("/api/balance.php", "4900");
        RechargeFragment f = open();
        // A long-press, not a click, opens the country dialog.
        f.countryText.performLongClick();
        AlertDialog countries = nextDialog(null);
        shadowOf(countries).clickOnItem(1);
        f.operatorText.performLongClick();
        // The operator request carries only the code of the country picked above.
        assertEquals(Map.of("code", "NP"), sent("/api/GlobalOperator.php"));
        // Waiting past the country dialog ensures the operator list, not the old dialog, is
        // clicked.
        shadowOf(nextDialog(countries)).clickOnItem(0);
        assertEquals("Nepal", f.countryText.getText().toString());
        assertEquals("Ncell", f.operatorText.getText().toString());
        f.numberText.setText("9779800000000");
        f.amountText.setText("100");
        // Postpaid is posted as type 2.
        f.postpaidRadio.setChecked(true);
        // PIN 1234 passes the check that fails for 4321 in the second test.
        f.pinText.setText("1234");
        // Kept so nextDialog can tell the result dialog apart from the operator list.
        AlertDialog operators = ShadowAlertDialog.getLatestAlertDialog();
        f.rechargeButton.performClick();
        // User and key from the session go with the fields, and the operator is sent as its code
        // nc, not its name.
        assertEquals(Map.of("user", "pinuser", "key", "key1", "number", "9779800000000", "amount", "100",
                "type", "2", "opcode", "nc"), sent("/api/global.php"));
        AlertDialog result = nextDialog(operators);
        assertEquals("Success: sent", shadowOf(result).getMessage().toString());
        // The balance reply 4900 is shown with TK appended.
        waitFor(() -> main.balanceView.getText().toString().equals("4900 TK"));

        // Another country clears the operator picked for the old one.
        f.countryText.performLongClick();
        shadowOf(nextDialog(result)).clickOnItem(0);
        assertEquals("", f.operatorText.getText().toString());
        // With the operator empty, submit stops at the all-fields check.
        submitExpecting(f, "Please Input All Fields");
    }

    private void submitExpecting(RechargeFragment f, String toast) {
        f.rechargeButton.performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checksStopBadInputAndOnlySuccessRefreshesBalance() throws Exception {
        reply("/api/global.php", "Failed");
        RechargeFragment f = open();
        // With no country chosen, the operator dialog is refused with a toast.
        f.operatorText.performLongClick();
        assertEquals("Select Country First", ShadowToast.getTextOfLatestToast());
        // Setting texts directly skips the dialogs, so no country or operator list is needed from
        // the server.
        f.countryText.setText("Nepal");
        f.operatorText.setText("Ncell");
        f.numberText.setText("9779800000000");
        f.amountText.setText("5000");
        // The PIN is still empty here, so the all-fields check fires first.
        submitExpecting(f, "Please Input All Fields");
        f.pinText.setText("4321");
        submitExpecting(f, "Wrong Pin");
        f.pinText.setText("1234");
        // A lone dot fails the amount check before the balance is compared.
        f.amountText.setText(".");
        submitExpecting(f, "Enter A valid Amount");
        // 5000.5 exceeds the 5000 balance by a half, while 5000 below passes, so an amount equal
        // to the balance is allowed.
        f.amountText.setText("5000.5");
        submitExpecting(f, "Insufficient Balance");
        f.amountText.setText("5000");
        f.rechargeButton.performClick();
        assertEquals("5000", sent("/api/global.php").get("amount"));
        assertEquals("Failed", shadowOf(nextDialog(null)).getMessage().toString());
        // Waiting until the client's dispatcher has no running calls makes the request count
        // final: one request means the Failed reply led to no balance call.
        Dispatcher calls = ((OkHttpClient) ApiClient.getInstance().callFactory()).dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0);
        assertEquals(1, server.getRequestCount());

        // A 500 status replaces the canned reply for the next submit, which ends in the
        // server-error toast.
        replies.put("/api/global.php", new MockResponse().setResponseCode(500));
        f.rechargeButton.performClick();
        waitFor(() -> "RESPONSE NOT SUCCESS!!Server Error".equals(ShadowToast.getTextOfLatestToast()));
    }
}
