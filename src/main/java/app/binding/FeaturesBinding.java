/*
 * Holds the views of one gallery folder row. inflate creates the row, the private constructor
 * looks up its two child views once, and callers then read them from the public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.charu.photo_frame_collage_maker.R;

/** View binding of a gallery folder row (gallery_folder_item): preview image and folder name. */
public final class FeaturesBinding implements ViewBinding {
    private final View root;
    public final TextView folderName;
    public final ImageView imgPreview;

    private FeaturesBinding(View root) {
        this.root = root;
        this.folderName = root.findViewById(R.id.folder_name);
        this.imgPreview = root.findViewById(R.id.img_preview);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Passing parent lets its layout params apply to the row while attaching stays the caller's
     * choice; when attachToParent is true, addView is called on parent, so parent must not be
     * null.
     */
    public static FeaturesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.gallery_folder_item, parent, false);
        if (attachToParent) parent.addView(root);
        return new FeaturesBinding(root);
    }
}
