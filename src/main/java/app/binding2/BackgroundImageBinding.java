/*
 * Wraps the root of the fragment_background_image layout as a view binding: inflate creates that
 * root without attaching it and stores it with variant 1, and getRoot hands the same
 * ConstraintLayout back for every variant value.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.charu.photo_frame_collage_maker.R;

import androidx.viewbinding.ViewBinding;

public final class BackgroundImageBinding implements ViewBinding {
    public final int variant;

    public final ConstraintLayout rootLayout;

    public BackgroundImageBinding(ConstraintLayout rootLayout, int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            default:
                return rootLayout;
        }
    }

    public static BackgroundImageBinding inflate(LayoutInflater inflater, ViewGroup parentViewGroup) {
        // attachToRoot is false, so the parent only supplies layout params; the caller must add
        // the returned root to a container itself.
        View rootView = inflater.inflate(R.layout.fragment_background_image, parentViewGroup, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        return new BackgroundImageBinding( rootLayout, 1);
    }
}
