/*
 * Holds the item_folder row's ConstraintLayout root and its three text views, all passed in by the
 * caller. Nothing is looked up here, so the caller decides which view fills each field, and
 * getRoot() returns the root it was given.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.item_folder; app.media.preview.FolderBindingInflater builds it. */
public final class FolderItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView txtFileSizeValue, txtFolderName, txtFolderPath;

    public FolderItemBinding(ConstraintLayout root, TextView txtFileSizeValue, TextView txtFolderName, TextView txtFolderPath) {
        this.rootView = root;
        this.txtFileSizeValue = txtFileSizeValue;
        this.txtFolderName = txtFolderName;
        this.txtFolderPath = txtFolderPath;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
