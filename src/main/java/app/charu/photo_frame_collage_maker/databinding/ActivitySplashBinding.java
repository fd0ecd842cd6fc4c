/*
 * Binds activity_splash. inflate builds the layout with no parent and keeps only its root, because
 * no child views are looked up.
 */
package app.charu.photo_frame_collage_maker.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.charu.photo_frame_collage_maker.R;

/**
 * View binding of layout activity_splash.
 */
public final class ActivitySplashBinding implements ViewBinding {
    private final View rootView;

    private ActivitySplashBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not resolved against any
        // container.
        return new ActivitySplashBinding(inflater.inflate(R.layout.activity_splash, null, false));
    }
}
