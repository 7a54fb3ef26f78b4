/*
 * Checks the Reseller drawer's two screens against canned server replies. open reaches MyReseller
 * through the drawer and its item dialog. body takes recorded requests off the server until one
 * reaches a given path, and returns that request's decoded form. replyShown waits for the dialog
 * that shows a server reply. Requests are consumed in arrival order, and those for other paths are
 * dropped, so each body call must come after the click that posts.
 */
package com.belrora.reseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrora.reseller.ui.reseller.MyReseller;
import com.google.android.material.navigation.NavigationView;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Drawer Reseller > Add Reseller and Show Reseller. */
public class ResellerTest extends AppTest {

    /** Starts MainActivity, picks Reseller > item in the drawer and builds the MyReseller it starts. */
    MyReseller open(int item) {
        MainActivity main = startMain();
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_reseller));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
        // Robolectric records the started intent instead of launching it. Building MyReseller from
        // that intent gives it the same intent, so it opens in the mode the clicked item chose:
        // the tests use 0 for the add form and 1 for the list.
        MyReseller screen = Robolectric.buildActivity(MyReseller.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return screen;
    }

    /** The decoded body, fields in the order sent, of the next request to path. */
    String body(String path) throws Exception {
        // takeRequest waits up to 5 seconds and returns null on timeout, which fails with the path
        // named. Requests to other paths are discarded, so a later body call for one of them would
        // time out.
        while (true) {
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertNotNull("nothing sent to " + path, request);
            if (request.getPath().equals(path)) {
                // The whole body is decoded at once, so the & and = separators stay and + or %20
                // become spaces, giving name=New Child.
                return URLDecoder.decode(request.getBody().readUtf8(), StandardCharsets.UTF_8);
            }
        }
    }

    /**
     * The reply arrives on another thread, so this polls until the latest alert dialog's message
     * equals reply. String.valueOf turns a null message into the text null rather than throwing.
     */
    void replyShown(String title, String reply) throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && reply.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals(title, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
    }

    @Test
    public void addResellerNeedsEveryFieldAndSendsThe16FieldsInOrder() throws Exception {
        // Two permissions are active and one is not. The result asserted below fits active ones
        // starting checked: positions 0 and 1 are set, clicking 1 clears Offer Recharge and
        // clicking 2 sets Global Recharge, which leaves ids 1 and 3.
        reply("/api/permission.php", "[{\"id\":\"1\",\"name\":\"Flexiload\",\"isactive\":true},"
                + "{\"id\":\"2\",\"name\":\"Offer Recharge\",\"isactive\":true},"
                + "{\"id\":\"3\",\"name\":\"Global Recharge\",\"isactive\":false}]");
        reply("/api/addreseller.php", "Reseller child3 added with ID 7");
        MyReseller screen = open(0);
        // There are nine fields but only seven typed values. Permissions and OtpType are filled
        // through their pickers, and the empty-field loop walks all nine.
        int[] ids = {R.id.UserName, R.id.Password, R.id.Pin, R.id.FullName, R.id.PhoneNumberr, R.id.Emaill,
                R.id.DeviceNumber, R.id.Permissions, R.id.OtpType};
        String[] values = {"child3", "pw3", "3333", "New Child", "01511000005", "c3@example.com", "01511000099"};
        for (int i = 0; i < values.length; i++) {
            ((EditText) screen.findViewById(ids[i])).setText(values[i]);
        }
        screen.permissionsEditText.performClick();
        assertEquals("user=pinuser&key=key1", body("/api/permission.php"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        // The picker is an androidx AlertDialog, not an android.app.AlertDialog, so
        // ShadowAlertDialog misses it and ShadowDialog is used instead.
        androidx.appcompat.app.AlertDialog picker = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = picker.getListView();
        list.performItemClick(null, 1, 1);
        list.performItemClick(null, 2, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Flexiload , Global Recharge , ", screen.permissionsEditText.getText().toString());
        screen.otpTypeEditText.performClick();
        // Position 2 shows Pin Verification, and the form below sends otptype=3 for it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("Pin Verification", screen.otpTypeEditText.getText().toString());

        // Any one field empty: a toast, nothing sent (the first request checked below is the full one).
        for (int id : ids) {
            EditText field = screen.findViewById(id);
            String text = field.getText().toString();
            field.setText("");
            // The reset makes the assertion read this click's toast rather than one left from the
            // previous field.
            ShadowToast.reset();
            screen.submitButton.performClick();
            assertEquals("Insert Every THing", ShadowToast.getTextOfLatestToast());
            field.setText(text);
        }
        screen.oversaleCheckBox.setChecked(false);
        screen.submitButton.performClick();

        // browser_allow carries the DeviceNumber text. note, active, api and pincode are not typed
        // in this test, yet they are expected with these values. per is the checked ids as a JSON
        // array.
        assertEquals("user=pinuser&key=key1&username=child3&password=pw3&pin=3333&name=New Child"
                + "&mobile=01511000005&email=c3@example.com&note=Generall&active=1&otptype=3&api=1&oversale=0"
                + "&pincode=1234&browser_allow=01511000099&per=[\"1\",\"3\"]", body("/api/addreseller.php"));
        replyShown("Response: ", "Reseller child3 added with ID 7");
    }

    @Test
    public void resellerListPaysReturnsAndTogglesWithThePin() throws Exception {
        reply("/api/showreseller.php", "[{\"userid\":\"201\",\"username\":\"child1\",\"balance\":\"500.00\","
                + "\"status\":\"Active\",\"last_login\":\"2024-05-01\",\"parent\":\"pinuser\"},"
                + "{\"userid\":\"202\",\"username\":\"child2\",\"balance\":\"0.00\",\"status\":\"Inactive\","
                + "\"last_login\":\"\",\"parent\":\"pinuser\"}]");
        reply("/api/payment.php", "Payment of 100.00 TK to child1 done");
        reply("/api/paymentreturn.php", "Return of 50.00 TK from child1 done");
        reply("/api/active.php", "Reseller child2 is now Active");
        MyReseller screen = open(1);
        assertEquals("user=pinuser&key=key1", body("/api/showreseller.php"));
        RecyclerView list = screen.recyclerView;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // RecyclerView binds view holders only during layout, and findViewHolderForAdapterPosition
        // returns null for an unbound position, so a layout pass is forced here.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        View row1 = list.findViewHolderForAdapterPosition(0).itemView;
        View row2 = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("child1", text(row1, R.id.username));
        assertEquals("Bal: 500.00", text(row1, R.id.balance));
        assertEquals("Parent:pinuser", text(row1, R.id.parent));
        // The toggle button names the opposite of the status, so an Active row shows Deactive.
        assertEquals("Deactive", text(row1, R.id.deactivatebtn));
        assertEquals("Active", text(row2, R.id.deactivatebtn));

        // The count is taken after the list request. The final check expects exactly three more,
        // so neither wrong PIN (9999, 1235) may post anything.
        int requests = server.getRequestCount();
        pin(row1, R.id.paymentButton, "100", "9999");
        assertEquals("Your Pin Mismatch", ShadowToast.getTextOfLatestToast());
        pin(row1, R.id.paymentButton, "100", "1234");
        assertEquals("user=pinuser&key=key1&amount=100&resId=201&pincode=1234", body("/api/payment.php"));
        replyShown("Response ", "Payment of 100.00 TK to child1 done");

        pin(row1, R.id.PaymentReturn, "50", "1234");
        assertEquals("user=pinuser&key=key1&amount=50&resId=201&pincode=1234", body("/api/paymentreturn.php"));
        replyShown("Response ", "Return of 50.00 TK from child1 done");

        // The toggle takes no amount. The dialog is returned so the same one can be retried with
        // the right PIN.
        Dialog toggle = pin(row2, R.id.deactivatebtn, null, "1235");
        assertEquals("Your Pin Mismatch", ShadowToast.getTextOfLatestToast());
        ((EditText) toggle.findViewById(R.id.pinbox)).setText("1234");
        toggle.findViewById(R.id.buttonpin).performClick();
        // action carries the row's current status, Inactive, and no pincode goes with it.
        assertEquals("user=pinuser&key=key1&action=Inactive&resId=202", body("/api/active.php"));
        replyShown("Response ", "Reseller child2 is now Active");
        assertEquals("wrong PINs send nothing", requests + 3, server.getRequestCount());
    }

    String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Clicks the row's button and confirms its PIN dialog with the amount (if any) and PIN. */
    Dialog pin(View row, int button, String amount, String pin) {
        ShadowToast.reset();
        row.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A null amount skips the payment box, as the toggle's dialog is given only a PIN.
        if (amount != null) {
            ((EditText) dialog.findViewById(R.id.paymentbox)).setText(amount);
        }
        ((EditText) dialog.findViewById(R.id.pinbox)).setText(pin);
        dialog.findViewById(R.id.buttonpin).performClick();
        return dialog;
    }
}
