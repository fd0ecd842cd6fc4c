/*
 * Wraps the inflated fragment_features layout. inflate() builds the view tree detached and
 * attaches it to the parent only when asked. It then passes the root to the private constructor,
 * which looks up the features list by id. The root FrameLayout is exposed twice, through getRoot()
 * and as mainView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.charu.photo_frame_collage_maker.R;

/** View binding of R.layout.fragment_features (the editor's features list), as the binding generator would write it. */
public final class FeaturesBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout mainView;
    public final RecyclerView featuresView;

    private FeaturesBinding(FrameLayout root) {
        rootView = root;
        mainView = root;
        featuresView = root.findViewById(R.id.features_view);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FeaturesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then adding by hand keeps the layout itself as the
        // returned root. parent must not be null when attachToParent is true, since addView is
        // called on it.
        View root = inflater.inflate(R.layout.fragment_features, parent, false);
        if (attachToParent) parent.addView(root);
        return new FeaturesBinding((FrameLayout) root);
    }
}
