/*
 * Checks the History activity, which shows one list per history id and is reached from Home's
 * prepaid card dialog, the navigation drawer and account setting. rows builds a one-row JSON reply
 * whose values equal their keys, so each shown label reveals the field it came from; row joins the
 * visible texts of one list row with bars. follow builds the activity the main screen started,
 * while open sets the history id in AppState and builds the activity with no intent. The tests
 * cover each screen's posted form and row layout, an error toast, empty lists, and status labels
 * and colours.
 */
package com.belrora.reseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.AppState;

import com.belrora.reseller.ui.History.History;
import com.google.android.material.navigation.NavigationView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A 2000dp tall screen lets the list lay out more rows at once, since row reads only laid-out
 * children.
 */
@Config(qualifiers = "h2000dp")
public class HistoryTest extends AppTest {

    private MainActivity main;
    private History history;

    /** A one-row JSON list whose every key holds its own name as value. */
    private static String rows(String... keys) {
        StringBuilder s = new StringBuilder("[{");
        // For keys a and b this yields [{"a":"a","b":"b"}]; a comma is added only once the builder
        // holds more than the opening two characters.
        for (String k : keys) s.append(s.length() > 2 ? "," : "").append('"').append(k).append("\":\"").append(k).append('"');
        return s.append("}]").toString();
    }

    private void drawer(int item) {
        // Calls the activity's drawer handler directly with the menu item, without opening the
        // drawer.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(item));
    }

    private void follow() {
        Intent next = shadowOf(main).getNextStartedActivity();
        // Checks that History was the activity started, then builds it from that same intent.
        assertEquals(History.class.getName(), next.getComponent().getClassName());
        history = Robolectric.buildActivity(History.class, next).setup().get();
    }

    /** The shown texts of row i, "|" after each. */
    private String row(int i) throws Exception {
        // Rows appear after the reply arrives, so the wait for more than i children keeps an
        // unbuilt row from being read.
        waitFor(() -> history.recyclerView.getChildCount() > i);
        ViewGroup row = (ViewGroup) history.recyclerView.getChildAt(i);
        StringBuilder s = new StringBuilder();
        for (int v = 0; v < row.getChildCount(); v++) {
            TextView t = (TextView) row.getChildAt(v);
            // Hidden texts are skipped, so two bars in a row mean a visible but empty text.
            if (t.getVisibility() == View.VISIBLE) s.append(t.getText()).append('|');
        }
        return s.toString();
    }

    @Test
    public void cardHistoryFromHome() throws Exception {
        reply("/api/cardhistory.php", rows("id", "date", "type", "amount", "serial", "pIN", "cost", "op",
                "last_balance", "status"));
        main = startMain();
        main.findViewById(R.id.PrepaidCard).performClick();
        idle();
        // Item 1 of the prepaid card dialog opens card history; item 0 opens the card form in
        // PrepaidCardTest.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        follow();
        assertEquals(Map.of("user", "pinuser", "key", "key1"), sent("/api/cardhistory.php"));
        // The literal status value shows as Pending, as 0 does in the status test.
        assertEquals("ID: id|Operator:op|Type:type|Amount: amount|Serial: serial|Pin: pIN|Cost :cost|Last Bal: last_balance|"
                + "Date: date|Status:Pending|", row(0));
    }

    @Test
    public void drawerHistoriesShowRowsAndServerErrorToasts() throws Exception {
        // Payment received and payment history share this reply and row layout.
        String ledger = rows("id", "date", "type", "account", "remark", "credit", "debit", "descr");
        // descr appears without a label, and the blank text between Debit and Date is visible but
        // empty.
        String ledgerRow = "ID: id|descr|Type: type|Account: account|remark|Credit: credit|Debit :debit||Date: date|";
        reply("/api/allhistory.php", rows("update_time", "transid", "number", "amount", "cost", "sender",
                "service", "balance", "type", "status"));
        reply("/api/pending.php", rows("id", "submitted_date", "phone", "balance", "cost", "service", "sender",
                "operator", "type", "status"));
        reply("/api/recivepayment.php", ledger);
        reply("/api/paymenthistory.php", ledger);
        Map<String, String> form = Map.of("user", "pinuser", "key", "key1");
        // The two payment screens add collection all to the user and key.
        Map<String, String> all = Map.of("user", "pinuser", "key", "key1", "collection", "all");
        main = startMain();
        // Each entry holds the drawer item, its endpoint, the expected form and the expected first
        // row.
        Object[][] screens = {
                {R.id.nav_allhistory, "/api/allhistory.php", form, "Service: service|Bal:balance|Tranx ID :transid|Cost: cost|"
                        + "Number: number|Amuont: amount|Status :status|Sender: sender|Date: update_time|Type: type|"},
                {R.id.nav_pending, "/api/pending.php", form, "ID: id|Operator:operator|Phone :phone|Amount: balance|"
                        + "Service: service|Sender: sender|Status :status|Cost: cost|Date: submitted_date|Type: type|"},
                {R.id.nav_paymentreceived, "/api/recivepayment.php", all, ledgerRow},
                {R.id.nav_paymenthistory, "/api/paymenthistory.php", all, ledgerRow}};
        for (Object[] s : screens) {
            drawer((Integer) s[0]);
            follow();
            assertEquals(s[2], sent((String) s[1]));
            assertEquals(s[3], row(0));
        }
        // With no canned reply for pending, the screen ends with an error toast and shows no rows.
        replies.remove("/api/pending.php");
        drawer(R.id.nav_pending);
        follow();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("RESPONSE ERROR"));
        assertEquals(0, history.recyclerView.getChildCount());
    }

    @Test
    public void myRatesFromAccountSetting() throws Exception {
        reply("/api/myrate.php", rows("moduleId", "operator", "prefix", "type", "rate", "commision", "charge",
                "status"));
        main = startMain();
        drawer(R.id.nav_setting);
        // Item 1 of the account setting dialog opens my rates.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        follow();
        assertEquals(Map.of("user", "pinuser", "key", "key1"), sent("/api/myrate.php"));
        assertEquals("Prefix: prefix||Type: type|Charge: charge|moduleId|Operator : operator|Status :status|Rate: rate|"
                + "Commision : commision|", row(0));
    }

    private void open(int id) {
        // History built without an intent takes its screen from this id: 1 card history, 4
        // pending, 5 all history, 6 payment received, 7 payment history, 8 my rates.
        AppState.getMyinstance().setHistoryid(id);
        history = Robolectric.buildActivity(History.class).setup().get();
    }

    @Test
    public void emptyListsShowNoRows() throws Exception {
        main = startMain();
        Object[][] screens = {{1, "/api/cardhistory.php"}, {4, "/api/pending.php"}, {5, "/api/allhistory.php"},
                {6, "/api/recivepayment.php"}, {7, "/api/paymenthistory.php"}, {8, "/api/myrate.php"}};
        for (Object[] s : screens) {
            reply((String) s[1], "[]");
            // Counting toasts before opening lets the wait pass only on a new toast, because the
            // latest toast text can repeat the previous screen's.
            int toasts = ShadowToast.shownToastCount();
            open((Integer) s[0]);
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals(0, history.recyclerView.getChildCount());
        }
    }

    @Test
    public void statusesPickLabelAndColourPerRow() throws Exception {
        main = startMain();
        // Card history labels status 1 as Success and 0 as Pending.
        reply("/api/cardhistory.php", "[{\"status\":\"1\"},{\"status\":\"0\"}]");
        open(1);
        assertTrue(row(0).endsWith("Status:Success|"));
        assertTrue(row(1).endsWith("Status:Pending|"));
        // Pending and all history colour the cost text by status: Success green, Cancelled red.
        String two = "[{\"status\":\"Success\"},{\"status\":\"Cancelled\"}]";
        reply("/api/pending.php", two);
        reply("/api/allhistory.php", two);
        for (int id : new int[] {4, 5}) {
            open(id);
            // Waiting for the second row makes both rows available to colour.
            row(1);
            assertEquals(Color.GREEN, colour(0));
            assertEquals(Color.RED, colour(1));
        }
    }

    private int colour(int row) {
        return ((TextView) history.recyclerView.getChildAt(row).findViewById(R.id.costtext)).getCurrentTextColor();
    }
}
