package app.util;

import android.widget.TextView;

public class InputUtils {

    public static boolean textEquals(TextView field, String s) {
        return field.getText().toString().equals(s);
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder concatBuilder(String a, String b) {
        return new StringBuilder(a).append(b);
    }
}
