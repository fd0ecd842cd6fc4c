/*
 * Pairs the item_preview_marked root with its preview image, both supplied by the caller. No
 * lookup happens here, and getRoot() returns exactly the layout passed to the constructor.
 */
package databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.item_preview_marked; app.media.preview.PreviewMarkedBindingInflater builds it. */
public final class PreviewMarkedBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView imgPreview;

    public PreviewMarkedBinding(ConstraintLayout root, ImageView imgPreview) {
        this.rootView = root;
        this.imgPreview = imgPreview;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
