/*
 * Binds a draft card from a view the caller has already inflated, resolving the thumbnail and both
 * buttons once.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import app.charu.photo_frame_collage_maker.R;

/**
 * View binding of draft_item_view: a draft's preview with its delete and more buttons.
 */
public final class DraftItemViewBinding implements ViewBinding {
    public final View root;
    public final AppCompatImageView thumbnailView;
    public final Button deleteButton;
    public final Button moreButton;

    private DraftItemViewBinding(View root) {
        this.root = root;
        // findViewById's generic result is cast when it is assigned, so a view of another class
        // under thumbnail_view throws ClassCastException here.
        thumbnailView = root.findViewById(R.id.thumbnail_view);
        deleteButton = root.findViewById(R.id.delete_button);
        moreButton = root.findViewById(R.id.more_button);
    }

    public static DraftItemViewBinding bind(View root) {
        return new DraftItemViewBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
