/*
 * Holds the views of a load-state row: its error text, progress bar and retry button, so that
 * callers reach them as fields. getRoot returns the row's LinearLayout.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of network_state_item: a load-state row with its error text, progress and retry button.
 */
public final class DialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView errorMessage;
    public final ProgressBar progressBar;
    public final Button retryButton;

    /**
     * Only assigns the given views; no lookup happens here, so the caller must pass views from the
     * same inflated row.
     */
    public DialogBinding(LinearLayout root, TextView errorMessage, ProgressBar progressBar, Button retryButton, int type) {
        this.root = root;
        this.errorMessage = errorMessage;
        this.progressBar = progressBar;
        this.retryButton = retryButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
