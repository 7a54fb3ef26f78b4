/*
 * Checks that a contact number chosen through the multi-contact picker reaches the Flexiload
 * number field with its +88 prefix and dashes removed. The Contacts provider is registered before
 * the main screen starts, so the picker lists its rows. pick runs one round trip: it clicks the
 * contact button, builds the picker from the recorded launch intent, clicks a list row, and hands
 * the picker's result back to the main activity. The first click only requests the read-contacts
 * permission, which the test grants before picking. A contact with two numbers opens a choice
 * dialog.
 */
package com.belrora.reseller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.ViewGroup;
import android.widget.ListView;

import app.recharge.request.RequestFragment;

import com.wafflecopter.multicontactpicker.MultiContactPickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

/** A number from the phone's contacts, cleaned of +88 and dashes, fills the recharge field. */
public class ContactPickTest extends AppTest {
    private MainActivity main;

    /** The device's contacts, as the contacts provider answers Phone.CONTENT_URI. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns follow whatever projection the caller passes, so each row's five values fill
            // those columns in order.
            MatrixCursor rows = new MatrixCursor(projection);
            // Ann has one number, so picking her fills the field directly: +88017-1234-5678 loses
            // +88 and both dashes to become 01712345678.
            rows.addRow(new Object[]{1, "Ann", "+88017-1234-5678", Phone.TYPE_MOBILE, null});
            // Both Bob rows share id 2, giving one contact two numbers; the test expects him at
            // list row 1 and a dialog listing both numbers.
            rows.addRow(new Object[]{2, "Bob", "+8801812345678", Phone.TYPE_MOBILE, null});
            rows.addRow(new Object[]{2, "Bob", "0191-2345678", Phone.TYPE_WORK, null});
            return rows;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as ready; the remaining methods return null or 0
            // because the test only needs query.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private void pick(RequestFragment f, int row) {
        f.contactButton.performClick();
        // The click is expected to have started an activity for a result, and that recorded intent
        // configures the picker built next.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(MultiContactPickerActivity.class, started.intent).setup().get();
        // The picker's list is the first child of its content view, and row indices count from the
        // top of that list.
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(list).performItemClick(row);
        // Feeds the picker's result code and intent back to the main activity as if the picker had
        // finished, matched by the original launch intent.
        shadowOf(main).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    @Test
    public void pickedContactFillsNumberCleaned() {
        // Registering before startMain makes every contacts query in this test reach the provider
        // above.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Contacts());
        main = startMain();
        main.findViewById(R.id.Flexiload).performClick();
        idle();
        RequestFragment f = (RequestFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        f.contactButton.performClick();
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
        // Granting after the request lets the later clicks in pick go straight to the picker.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        pick(f, 0);
        assertEquals("01712345678", f.phoneNumberInput.getText().toString());
        // The 017 prefix of the cleaned number sets the operator code to gp.
        assertEquals("gp", f.operatorCode);

        pick(f, 1);
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // The choice dialog lists Bob's numbers as stored, before cleaning.
        assertArrayEquals(new CharSequence[]{"+8801812345678", "0191-2345678"}, shadowOf(choice).getItems());
        shadowOf(choice).clickOnItem(1);
        // Item 1, 0191-2345678, becomes 01912345678 once the dash is gone.
        assertEquals("01912345678", f.phoneNumberInput.getText().toString());
        assertEquals("01812345678", f.validateNumber("+8801812345678"));
        // A number with an extra 0 after +88 reduces to the same eleven digits as the plain +88
        // form.
        assertEquals("01812345678", f.validateNumber("+88001812345678"));
    }
}
