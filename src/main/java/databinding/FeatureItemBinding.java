package databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Binds a root with two views; variant tells which layout was bound (1 is
 * dialog_editor_loading: progress and title).
 */
public final class FeatureItemBinding implements ViewBinding {
    public final int variant;
    public final ViewGroup root;
    public final View progress;
    public final View textTitle;

    public FeatureItemBinding(ViewGroup root, View progress, View textTitle, int variant) {
        this.variant = variant;
        this.root = root;
        this.progress = progress;
        this.textTitle = textTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
