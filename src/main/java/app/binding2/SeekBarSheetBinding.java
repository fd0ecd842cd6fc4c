/*
 * Holds the views of a slider sheet rooted in a CoordinatorLayout: an inner ConstraintLayout, a
 * card, the seek bar and a text label. No inflate or bind method exists here, so the caller finds
 * each view and passes it to the constructor. getRoot returns the coordinator for every type.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class SeekBarSheetBinding implements ViewBinding {
    public final int type;
    public final CoordinatorLayout coordinator;
    public final ConstraintLayout container;
    public final CardView card;
    public final AppCompatSeekBar seekBar;
    public final AppCompatTextView label;

    /**
     * References are stored as given with no null checks.
     */
    public SeekBarSheetBinding(CoordinatorLayout coordinatorLayout, ConstraintLayout constraintLayout, CardView cardView, AppCompatSeekBar appCompatSeekBar, AppCompatTextView appCompatTextView, int type) {
        this.type = type;
        this.coordinator = coordinatorLayout;
        this.container = constraintLayout;
        this.card = cardView;
        this.seekBar = appCompatSeekBar;
        this.label = appCompatTextView;
    }

    @Override // ViewBinding
    public final View getRoot() {
        switch (this.type) {
            default:
                return this.coordinator;
        }
    }
}
