/*
 * Binds fragment_drafts. inflate creates the layout under the optional parent, attaches it only on
 * request and then looks up the progress bar, list and empty-state text once in the constructor.
 */
package app.charu.photo_frame_collage_maker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.charu.photo_frame_collage_maker.R;

/** View binding of fragment_drafts. */
public final class FragmentDraftsBinding implements ViewBinding {
    private final View root;
    public final ProgressBar progressBar;
    public final RecyclerView templatesView;
    public final TextView txtNoContent;

    private FragmentDraftsBinding(View root) {
        this.root = root;
        progressBar = root.findViewById(R.id.progress_bar);
        templatesView = root.findViewById(R.id.templates_view);
        txtNoContent = root.findViewById(R.id.txt_no_content);
    }

    public static FragmentDraftsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Passing the parent with attach false lets the root's layout params come from the parent
        // without adding the view yet.
        View root = inflater.inflate(R.layout.fragment_drafts, parent, false);
        // If attach is true, parent must be non-null or this throws NullPointerException.
        if (attach) parent.addView(root);
        return new FragmentDraftsBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
