/*
 * Binds the fixed-colours fragment: inflate inflates fragment_fixed_colors with no parent, looks
 * up the main card, the close card and three lists by id, and returns them alongside the
 * ConstraintLayout root, which getRoot hands back.
 */
package app.binding2;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class MultiListBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final MaterialCardView mainCard;

    public final CardView closeCard;

    public final RecyclerView firstList;

    public final RecyclerView secondList;

    public final RecyclerView thirdList;

    public MultiListBinding(ConstraintLayout rootLayout, MaterialCardView mainCard, CardView closeCard, RecyclerView firstList, RecyclerView secondList, RecyclerView thirdList) {
        this.rootLayout = rootLayout;
        this.mainCard = mainCard;
        this.closeCard = closeCard;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
    }

    /** The fixed colours: recent, solid and gradient lists, the close card and the presets card. */
    public static MultiListBinding inflate(android.view.LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the root unattached and without parent
        // layout params; the caller places it.
        View root = inflater.inflate(app.charu.photo_frame_collage_maker.R.layout.fragment_fixed_colors, null, false);
        // findViewById is used without null checks, so a missing id yields a null field instead of
        // an exception naming the resource.
        return new MultiListBinding((ConstraintLayout) root, root.findViewById(app.charu.photo_frame_collage_maker.R.id.main_card),
                root.findViewById(app.charu.photo_frame_collage_maker.R.id.close_card), root.findViewById(app.charu.photo_frame_collage_maker.R.id.first_list),
                root.findViewById(app.charu.photo_frame_collage_maker.R.id.second_list), root.findViewById(app.charu.photo_frame_collage_maker.R.id.third_list));
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
