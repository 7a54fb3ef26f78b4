/*
 * Tests the prepaid card form opened from item 0 of the dialog shown by Home's PrepaidCard card.
 * Operator, amount and type are each chosen in a dialog opened by long-press, and the amount list
 * is fetched for the chosen operator's id. Submitting opens a PIN dialog that enterPin fills and
 * confirms. nextDialog waits for an alert dialog newer than the last one seen, since the lists
 * arrive after server replies. The second test covers the client checks and shows that a failed
 * reply makes no balance request.
 */
package com.belrora.reseller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;

import app.common.ApiClient;

import com.belrora.reseller.ui.preapidcard.PrepaidFragment;

import java.util.Map;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PrepaidCardTest extends AppTest {

    private MainActivity main;

    /**
     * The card choice dialog is waited for before item 0 is clicked.
     */
    private PrepaidFragment open() throws Exception {
        main = startMain();
        main.findViewById(R.id.PrepaidCard).performClick();
        shadowOf(nextDialog(null)).clickOnItem(0);
        idle();
        return (PrepaidFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private AlertDialog nextDialog(AlertDialog last) throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != last);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void enterPin(String pin) {
        // The PIN dialog is taken as the latest dialog of any kind, with its pinbox field and
        // buttonpin button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pinbox)).setText(pin);
        dialog.findViewById(R.id.buttonpin).performClick();
    }

    @Test
    public void picksOperatorAmountTypeSendsCardAndRefreshesBalance() throws Exception {
        reply("/api/cardoperator.php", "[{\"id\":\"5\",\"name\":\"Robi\"},{\"id\":\"7\",\"name\":\"Teletalk\"}]");
        reply("/api/showcardamount.php", "[{\"id\":\"3\",\"amount\":\"100\"}]");
        reply("/api/prepaidcard.php", "Request Success!!! PIN 1111");
        reply("/api/balance.php", "4900");
        PrepaidFragment f = open();
        // Recorded so the operator dialog can be told apart from the earlier card choice dialog.
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        f.operatorEditText.performLongClick();
        last = nextDialog(last);
        // Item 1 is Teletalk with id 7, which the amount request then sends as opcode.
        shadowOf(last).clickOnItem(1);
        f.amountEditText.performLongClick();
        assertEquals(Map.of("opcode", "7"), sent("/api/showcardamount.php"));
        last = nextDialog(last);
        shadowOf(last).clickOnItem(0);
        f.typeEditText.performLongClick();
        last = nextDialog(last);
        // Item 1 of the type dialog is Post-paid, posted as type 2.
        shadowOf(last).clickOnItem(1);
        assertEquals("Teletalk 100 Post-paid", f.operatorEditText.getText() + " " + f.amountEditText.getText()
                + " " + f.typeEditText.getText());
        f.submitButton.performClick();
        enterPin("1234");
        // The form sends the operator id, not its name, with the amount text.
        assertEquals(Map.of("amount", "100", "type", "2", "operator", "7", "user", "pinuser", "key", "key1"),
                sent("/api/prepaidcard.php"));
        assertEquals("Request Success!!! PIN 1111", shadowOf(nextDialog(last)).getMessage().toString());
        waitFor(() -> main.balanceView.getText().toString().equals("4900 TK"));
    }

    @Test
    public void checksStopBadInputAndOnlySuccessRefreshesBalance() throws Exception {
        reply("/api/cardoperator.php", "[{\"id\":\"7\",\"name\":\"Teletalk\"}]");
        reply("/api/prepaidcard.php", "Request Failed");
        PrepaidFragment f = open();
        // Asking for amounts before an operator is chosen is refused with a toast.
        f.amountEditText.performLongClick();
        assertEquals("SELECT OPERATOR FIRST!!", ShadowToast.getTextOfLatestToast());
        f.operatorEditText.performLongClick();
        AlertDialog last = nextDialog(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(last).clickOnItem(0);
        // Setting the amount directly leaves the type empty, so submit stops at the all-fields
        // check.
        f.amountEditText.setText("100");
        f.submitButton.performClick();
        assertEquals("PLEASE INSERT ALL FIELDS!!", ShadowToast.getTextOfLatestToast());
        // No PIN dialog appeared: the latest dialog is still the operator list.
        assertEquals(last, ShadowDialog.getLatestDialog());
        f.typeEditText.setText("Pre-paid");
        f.submitButton.performClick();
        // An empty PIN and then a wrong one are refused before the right PIN sends.
        enterPin("");
        assertEquals("Enter Your Pin please", ShadowToast.getTextOfLatestToast());
        enterPin("4321");
        assertEquals("Your Pin Mismatch", ShadowToast.getTextOfLatestToast());
        enterPin("1234");
        assertEquals(Map.of("amount", "100", "type", "1", "operator", "7", "user", "pinuser", "key", "key1"),
                sent("/api/prepaidcard.php"));
        assertEquals("Request Failed", shadowOf(nextDialog(last)).getMessage().toString());
        Dispatcher calls = ((OkHttpClient) ApiClient.getInstance().callFactory()).dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0);
        // Two requests, the operator list and the card: the failed reply added no balance request.
        assertEquals(2, server.getRequestCount());
    }
}
