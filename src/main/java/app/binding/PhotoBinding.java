/*
 * Wraps one gallery photo cell. The constructor resolves the photo and its spinner a single time,
 * so a list can reuse them without looking them up again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import app.charu.photo_frame_collage_maker.R;

/** View binding of a gallery photo cell (gallery_photo_item): the photo and its loading spinner. */
public final class PhotoBinding implements ViewBinding {
    private final View root;
    public final ImageView photo;
    public final ProgressBar progressBar;

    private PhotoBinding(View root) {
        this.root = root;
        this.photo = root.findViewById(R.id.photo);
        this.progressBar = root.findViewById(R.id.progress_bar);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflating against parent without attaching applies the parent's layout params to the cell;
     * attachToParent true adds the cell at once, which needs a non-null parent.
     */
    public static PhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.gallery_photo_item, parent, false);
        if (attachToParent) parent.addView(root);
        return new PhotoBinding(root);
    }
}
