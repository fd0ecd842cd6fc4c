package databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Binds a root with two views; variant tells which layout was bound (1 is
 * dialog_editor_loading: progress and title; 0 is item_collage: the cell and its CollageView).
 */
public final class FeatureItemBinding implements ViewBinding {
    public final int variant;
    public final ViewGroup root;
    public final View progress;
    public final View textTitle;
    public final View collageLayout;
    public final View collageView;

    public FeatureItemBinding(ViewGroup root, View progress, View textTitle, int variant) {
        this.variant = variant;
        this.root = root;
        this.progress = progress;
        this.textTitle = textTitle;
        this.collageLayout = progress;
        this.collageView = textTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
