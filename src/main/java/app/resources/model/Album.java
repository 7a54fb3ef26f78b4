/*
 * Represents one item with a fixed numeric id, display fields, tags, key/value entries and
 * selection flags; equals and hashCode rest only on the id, while ordering uses the title.
 */
package app.resources.model;

import android.graphics.Color;
import android.net.Uri;

import app.resources.picker.ColorGenerator;

import java.util.ArrayList;
import java.util.List;

public class Album implements Comparable {

    public final long itemId;
    public String title;
    public Uri thumbnailUri;
    public Uri imageUri;
    public List<String> tags = new ArrayList<>();
    public List<KeyValue> entries = new ArrayList<>();
    public boolean selected;
    public boolean enabled;
    public int color = Color.BLUE;

    public Album(long id) {
        this.itemId = id;
        // Each new instance takes its color from ColorGenerator.nextColor(), replacing the
        // Color.BLUE default.
        color = ColorGenerator.nextColor();
    }

    public void setPriority(int priority) {

    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    @Override
    public int compareTo(Object obj) {
        Album d = (Album) obj;
        if (this.title != null && d.title != null) {
            return this.title.compareTo(d.title);
        }
        return -1;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || Album.class != object.getClass()) return false;
        Album album = (Album) object;
        return itemId == album.itemId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves; for id (1L << 32) + 5
        // this gives 1 ^ 5 = 4.
        return (int) (itemId ^ (itemId >>> 32));
    }
}
