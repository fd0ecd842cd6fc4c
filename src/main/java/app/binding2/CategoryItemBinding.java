package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.charu.photo_frame_collage_maker.R;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

/**
 * Binds a category row. variant decides which root type getRoot expects.
 */
public final class CategoryItemBinding implements ViewBinding {

    // Tells which of the layouts sharing this class was bound.
    public final int variant;

    public final ViewGroup rootLayout;

    public final TextView categoryTitle;

    public final View seeAllButton;

    public final View templatesView;

    /**
     * Sets variant 2, which getRoot handles the same way as 0, through getRootLayout.
     */
    public  CategoryItemBinding(ConstraintLayout rootLayout, RecyclerView templatesView, CardView seeAllButton, AppCompatTextView categoryTitle) {
        this.variant = 2;
        this.rootLayout = rootLayout;
        this.templatesView = templatesView;
        this.seeAllButton = seeAllButton;
        this.categoryTitle = categoryTitle;
    }

    /**
     * The caller chooses variant. Variant 1 needs a MaterialCardView root; any other value needs a
     * ConstraintLayout, or getRoot throws ClassCastException.
     */
    public CategoryItemBinding(ViewGroup rootLayout, TextView categoryTitle, TextView seeAllButton, View templatesView, int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.categoryTitle = categoryTitle;
        this.seeAllButton = seeAllButton;
        this.templatesView = templatesView;
    }

    @Override
    public View getRoot() {
        switch (variant) {

            case 0:
                return getRootLayout();
            case 1:
                return (MaterialCardView) rootLayout;
            default:
                return getRootLayout();
        }
    }

    public static CategoryItemBinding inflate(LayoutInflater inflater, RecyclerView parentViewGroup
    ) {

        View rootView = inflater.inflate(R.layout.category_item_view, parentViewGroup, false);
        // The templatesView int tracks the id being looked up, so the exception below names the
        // first missing view.
        int templatesView = R.id.barrier;
        // The barrier must be present, but it is not stored.
        final Barrier templatesViewBarrier = (Barrier) ViewBindings.findChildViewById(rootView,templatesView);
        if (templatesViewBarrier != null) {
            templatesView = R.id.category_title;
            final AppCompatTextView categoryTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.category_title);
            if (categoryTitle != null) {

                templatesView = R.id.see_all;
                final AppCompatTextView seeAllButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.see_all);
                if (seeAllButton != null) {

                    templatesView = R.id.templates_view;
                    final RecyclerView templatesViewH = (RecyclerView) ViewBindings.findChildViewById(rootView,R.id.templates_view);
                    if (templatesViewH != null) {

                        final ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                        // inflate always uses variant 0, so the root must be a ConstraintLayout.
                        return new CategoryItemBinding(rootLayout, categoryTitle, seeAllButton, templatesViewH, 0);
                    }
                }
            }
        }
        final String resourceName = rootView.getResources().getResourceName(templatesView);
        throw new NullPointerException(
                "Missing required view with ID: ".concat(resourceName));
    }

    public ConstraintLayout getRootLayout() {
        switch (variant) {
            case 0:
                return (ConstraintLayout) rootLayout;
            default:
                return (ConstraintLayout) rootLayout;
        }
    }
}
