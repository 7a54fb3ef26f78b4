/*
 * Stores strings, and objects turned into JSON with Gson, under string keys in one private
 * SharedPreferences file named "localdatabase".
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps objects (as Gson JSON) and strings in SharedPreferences.
 */
public class LocalDatabase {

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private LocalDatabase(Context context) {
        prefs = context.getSharedPreferences("localdatabase", Context.MODE_PRIVATE);
    }

    public static LocalDatabase getInstance(Context context) {
        // Each call builds a new wrapper, but every wrapper reads and writes the same preferences
        // file, so data saved through one is seen by all.
        return new LocalDatabase(context);
    }

    public void saveobject(String key, Object obj) {
        // apply writes to disk in the background, but the value can be read back at once.
        prefs.edit().putString(key, gson.toJson(obj)).apply();
    }

    // The restored object has the fallback's class; the fallback itself when nothing is saved.
    public Object getobject(String key, Object fallback) {
        String json = prefs.getString(key, null);
        if (json == null) {
            return fallback;
        }
        // The fallback must not be null when a value is stored, because its class is needed to
        // rebuild the object.
        return gson.fromJson(json, fallback.getClass());
    }

    /**
     * The arguments are value first and key second, the reverse of getstring and saveobject.
     */
    public void savestring(String value, String key) {
        prefs.edit().putString(key, value).apply();
    }

    public String getstring(String key) {
        return prefs.getString(key, null);
    }

    public void DeleteAllData() {
        // Removes every key in the file, both strings and objects.
        prefs.edit().clear().apply();
    }
}
