/*
 * Carries one picked contact between Android components as a Parcelable. writeToParcel writes the
 * number and then the list, and the Parcel constructor reads them back in the same order.
 */
package app.resources;

import android.os.Parcel;
import android.os.Parcelable;

import app.resources.model.KeyValue;

import java.util.ArrayList;
import java.util.List;

/**
 * One contact picked in the contact picker: its first number, and all its numbers.
 */
public class ContactResult implements Parcelable {

    public static final Creator<ContactResult> CREATOR = new Creator<ContactResult>() {
        @Override
        public ContactResult createFromParcel(Parcel source) {
            return new ContactResult(source);
        }

        @Override
        public ContactResult[] newArray(int size) {
            return new ContactResult[size];
        }
    };
    public String phoneNumber;
    /**
     * Starts as an empty list so that the Parcel constructor has a list for readTypedList to fill.
     */
    public List<KeyValue> phoneNumbers = new ArrayList<>();

    /**
     * Keeps the given list itself, so later changes made by the caller also show up here.
     */
    public ContactResult(String phoneNumber, List<KeyValue> phoneNumbers) {
        this.phoneNumber = phoneNumber;
        this.phoneNumbers = phoneNumbers;
    }

    /**
     * Must read in the same order that writeToParcel writes: the string first, then the typed list
     * of KeyValue. If the two orders differ, the data is read back wrong.
     */
    ContactResult(Parcel in) {
        phoneNumber = in.readString();
        in.readTypedList(phoneNumbers, KeyValue.CREATOR);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phoneNumber);
        dest.writeTypedList(phoneNumbers);
    }
}
