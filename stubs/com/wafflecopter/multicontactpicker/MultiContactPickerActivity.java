// A small working replacement for the MultiContactPicker library's picker screen (outside code that
// no registry serves): it lists the device's contacts that have numbers and returns the one tapped
// as an ArrayList<ContactResult> under "extra_result_selection".
package com.wafflecopter.multicontactpicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.resources.ContactPickerBuilder;
import app.resources.ContactResult;
import app.resources.model.Album;
import app.resources.model.KeyValue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the contacts that have phone numbers, one row per contact with its first number, and
 * returns the contact tapped with a single tap; the MultiContactPicker library's picker instead
 * lets the user select several contacts before returning them.
 */
public class MultiContactPickerActivity extends Activity {
    private final List<Album> contacts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContactPickerBuilder builder = (ContactPickerBuilder) getIntent().getSerializableExtra("builder");
        setTitle(builder.title);
        Map<Long, Album> byId = new LinkedHashMap<>();
        Cursor cursor = getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.TYPE, Phone.LABEL},
                null, null, Phone.DISPLAY_NAME);
        while (cursor != null && cursor.moveToNext()) {
            long id = cursor.getLong(0);
            Album contact = byId.get(id);
            if (contact == null) {
                contact = new Album(id);
                contact.title = cursor.getString(1);
                byId.put(id, contact);
            }
            String label = Phone.getTypeLabel(getResources(), cursor.getInt(3), cursor.getString(4)).toString();
            contact.entries.add(new KeyValue(label, cursor.getString(2)));
        }
        if (cursor != null) {
            cursor.close();
        }
        contacts.addAll(byId.values());
        List<String> rows = new ArrayList<>();
        for (Album contact : contacts) {
            rows.add(contact.title + "\n" + contact.entries.get(0).value);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Album contact = contacts.get(position);
                ArrayList<ContactResult> picked = new ArrayList<>();
                picked.add(new ContactResult(contact.entries.get(0).value, contact.entries));
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selection", picked));
                finish();
            }
        });
        setContentView(list);
    }
}
