package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ProgressListBinding implements ViewBinding {
    public final int type;
    public final ConstraintLayout root;
    public final TextView title;
    public final ProgressBar progress;
    public final Button retryButton;
    public final RecyclerView list;
    public final TextView emptyText;

    public ProgressListBinding(ConstraintLayout constraintLayout, TextView textView, ProgressBar progressBar, Button button, RecyclerView recyclerView, TextView textView2, int type) {
        this.type = type;
        this.root = constraintLayout;
        this.title = textView;
        this.progress = progressBar;
        this.retryButton = button;
        this.list = recyclerView;
        this.emptyText = textView2;
    }

    /**
     * This is the same view getRoot returns, typed as ConstraintLayout so callers need no cast.
     */
    public final ConstraintLayout getRootLayout() {
        return this.root;
    }

    @Override
    public final View getRoot() {
        // Type has no effect; every instance is rooted at root.
        switch (this.type) {
            default:
                return this.root;
        }
    }
}
