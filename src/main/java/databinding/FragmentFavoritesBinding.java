/*
 * Inflates fragment_favorites and resolves its five child views by id once, in the private
 * constructor, so callers read fields instead of repeating lookups. inflate() always inflates the
 * tree detached and adds it to the parent only when attach is true.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.charu.photo_frame_collage_maker.R;

/** View binding of fragment_favorites. */
public final class FragmentFavoritesBinding implements ViewBinding {
    private final View root;
    public final ProgressBar progressBar;
    public final RecyclerView templatesView;
    public final Button retryButton;
    public final TextView errorMessage;
    public final TextView txtNoContent;

    private FragmentFavoritesBinding(View root) {
        this.root = root;
        // findViewById returns null when the layout lacks an id, and no field is checked, so a
        // missing view shows up only as a NullPointerException when that field is first used.
        progressBar = root.findViewById(R.id.progress_bar);
        templatesView = root.findViewById(R.id.templates_view);
        retryButton = root.findViewById(R.id.retry_button);
        errorMessage = root.findViewById(R.id.error_message);
        txtNoContent = root.findViewById(R.id.txt_no_content);
    }

    public static FragmentFavoritesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // parent must not be null when attach is true, because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
        if (attach) parent.addView(root);
        return new FragmentFavoritesBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
