package app.binding2;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Wraps a root layout, two cards and three lists. The constructor stores the views as given and
 * never checks them for null.
 */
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

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
