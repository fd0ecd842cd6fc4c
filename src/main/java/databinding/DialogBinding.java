package databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Binds a dialog of a root and three views; variant tells which layout was bound (3 is
 * dialog_editor_exit: cancel, discard, save; 0 is fragment_collage_thickness: seek bar, title,
 * percentage).
 */
public final class DialogBinding implements ViewBinding {
    public final int variant;
    public final ViewGroup root;
    public final View cancel;
    public final View cancelId;
    public final View saveCollage;
    public final View seekBar;
    public final View percentageText;

    public DialogBinding(ViewGroup root, View cancel, View cancelId, View saveCollage, int variant) {
        this.variant = variant;
        this.root = root;
        this.cancel = cancel;
        this.cancelId = cancelId;
        this.saveCollage = saveCollage;
        this.seekBar = cancel;
        this.percentageText = saveCollage;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
