/*
 * Wraps dialog_wait, which needs no child lookups. inflate builds it without a parent, casts its
 * root to FrameLayout and keeps that root as the only view.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import app.charu.photo_frame_collage_maker.R;

/** View binding of R.layout.dialog_wait (the media picker's waiting dialog). */
public final class DialogWaitBinding implements ViewBinding {
    private final FrameLayout rootView;

    private DialogWaitBinding(FrameLayout root) {
        rootView = root;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogWaitBinding inflate(LayoutInflater inflater) {
        // A root that is not a FrameLayout throws ClassCastException here.
        return new DialogWaitBinding((FrameLayout) inflater.inflate(R.layout.dialog_wait, null, false));
    }
}
