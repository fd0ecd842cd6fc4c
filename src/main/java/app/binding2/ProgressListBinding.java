/*
 * Inflates fragment_tutorials and keeps its ConstraintLayout root together with the views for the
 * list, loading spinner, error text, retry button and empty message. Children are found by
 * findViewById without any presence check, so an absent ID gives a null field. inflate always
 * creates type 0, and both getRoot and getRootLayout return root whatever the type.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.charu.photo_frame_collage_maker.R;

public final class ProgressListBinding implements ViewBinding {
    public final int type;
    public final ConstraintLayout root;
    public final TextView errorMessage;
    public final ProgressBar progressBar;
    public final Button retryButton;
    public final RecyclerView tutorialsView;
    public final TextView txtNoContent;

    public ProgressListBinding(ConstraintLayout constraintLayout, TextView textView, ProgressBar progressBar, Button button, RecyclerView recyclerView, TextView textView2, int type) {
        this.type = type;
        this.root = constraintLayout;
        this.errorMessage = textView;
        this.progressBar = progressBar;
        this.retryButton = button;
        this.tutorialsView = recyclerView;
        this.txtNoContent = textView2;
    }

    /** Inflates fragment_tutorials, the tutorials' list with its progress, error, retry and empty views. */
    public static ProgressListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflated unattached so the returned view is the layout root; it is added to the parent
        // only when attach is true, before the child lookups run.
        View root = inflater.inflate(R.layout.fragment_tutorials, parent, false);
        if (attach) parent.addView(root);
        // The root must be a ConstraintLayout or the cast throws; a child of a different class
        // than its parameter throws ClassCastException.
        return new ProgressListBinding((ConstraintLayout) root, root.findViewById(R.id.error_message),
                root.findViewById(R.id.progress_bar), root.findViewById(R.id.retry_button),
                root.findViewById(R.id.tutorials_view), root.findViewById(R.id.txt_no_content), 0);
    }

    public final ConstraintLayout getRootLayout() {
        return this.root;
    }

    @Override
    public final View getRoot() {
        switch (this.type) {
            default:
                return this.root;
        }
    }
}
