package app.resources;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

/**
 * The contact picker's settings, sent to the picker screen as the Intent extra "builder". The
 * activity and fragment only start the picker and are not serialized.
 */
public class ContactPickerBuilder implements Serializable {
    public transient Activity activity;
    public transient Fragment fragment;
    public boolean showPickerImage;
    public boolean searchEnabled;
    public int maximumSelection;
    public int minimumSelection;
    public int accentColor;
    public int toolbarColor;
    public int toolbarTextColor;
    public String title;
    public int selectionMode;
    public Integer enterAnimation;
    public Integer exitAnimation;
    public Integer popEnterAnimation;
    public Integer popExitAnimation;

    public ContactPickerBuilder(Fragment fragment) {
        this.fragment = fragment;
    }
}
