/*
 * Compares a text field's current text with a string; a null string gives false.
 */
package app.util;

import android.widget.TextView;

public class InputUtils {

    public static boolean textEquals(TextView field, String s) {
        return field.getText().toString().equals(s);
    }
}
