/*
 * Holds a row's LinearLayout root, icon and title as handed to the constructor; no inflate method
 * exists here, so the caller looks the views up, and getRoot returns the root for every type.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ImageTextRowBinding implements ViewBinding {
    public final int type;
    public final LinearLayout root;
    public final AppCompatImageView icon;
    public final AppCompatTextView title;

    /**
     * Each reference is stored as given with no null check, so a missing view shows up only when a
     * field is used.
     */
    public ImageTextRowBinding(LinearLayout root, AppCompatImageView icon, AppCompatTextView title, int type) {
        this.type = type;
        this.root = root;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        switch (this.type) {
            default:
                return this.root;
        }
    }
}
