package app.resources.picker;

/**
 * Colours for the contact picker's rows, taken in turn from a small fixed palette.
 */
public class ColorGenerator {
    private static final int[] COLORS = {0xFFE57373, 0xFF64B5F6, 0xFF81C784, 0xFFFFB74D, 0xFFBA68C8};
    private static int next;

    public static int nextColor() {
        int color = COLORS[next];
        next = (next + 1) % COLORS.length;
        return color;
    }
}
