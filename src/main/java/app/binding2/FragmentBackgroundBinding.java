package app.binding2;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/** Views of fragment_drawable_nudge: the sheet, its close card, drag handle and the eight nudge buttons. */
public final class FragmentBackgroundBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final ConstraintLayout bottomSheetConstraintLayout;
    public final CardView close;
    public final MaterialCardView dragView, moveDown, moveLeft, moveRight, moveUp, rotateAntiClockwise, rotateClockwise, zoomIn, zoomOut;

    public FragmentBackgroundBinding(CoordinatorLayout root, ConstraintLayout bottomSheetConstraintLayout, CardView close, MaterialCardView dragView,
                                     MaterialCardView moveDown, MaterialCardView moveLeft, MaterialCardView moveRight, MaterialCardView moveUp,
                                     MaterialCardView rotateAntiClockwise, MaterialCardView rotateClockwise, MaterialCardView zoomIn, MaterialCardView zoomOut) {
        this.root = root;
        this.bottomSheetConstraintLayout = bottomSheetConstraintLayout;
        this.close = close;
        this.dragView = dragView;
        this.moveDown = moveDown;
        this.moveLeft = moveLeft;
        this.moveRight = moveRight;
        this.moveUp = moveUp;
        this.rotateAntiClockwise = rotateAntiClockwise;
        this.rotateClockwise = rotateClockwise;
        this.zoomIn = zoomIn;
        this.zoomOut = zoomOut;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
