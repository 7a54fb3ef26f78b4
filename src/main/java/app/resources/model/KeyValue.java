/*
 * Holds a string key and value that can be written to an Android Parcel and rebuilt from one
 * through CREATOR.
 */
package app.resources.model;

import android.os.Parcel;
import android.os.Parcelable;

public class KeyValue implements Parcelable {

    public static final Creator<KeyValue> CREATOR = new Creator() {
        @Override
        public KeyValue createFromParcel(Parcel source) {
            return new KeyValue(source);
        }

        @Override
        public KeyValue[] newArray(int size) {
            return new KeyValue[size];
        }
    };
    public String key;
    public String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Reads key then value, the same order writeToParcel writes them; changing either order would
     * swap the two fields.
     */
    KeyValue(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }
}
