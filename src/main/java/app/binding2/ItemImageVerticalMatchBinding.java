/*
 * Binds one vertical image item from item_image_vertical_match: inflate creates the card root
 * unattached, requires a child with R.id.image, and returns a binding whose getRoot is that card.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.charu.photo_frame_collage_maker.R;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class ItemImageVerticalMatchBinding implements ViewBinding {

    public final MaterialCardView rootCard;

    public final ImageView image;

    public ItemImageVerticalMatchBinding(MaterialCardView rootCard, ImageView image) {
        this.rootCard = rootCard;
        this.image = image;
    }

    @Override
    public final View getRoot() {
        return rootCard;
    }

    public static ItemImageVerticalMatchBinding inflate(LayoutInflater inflater, android.view.ViewGroup parentViewGroup) {
        // attachToRoot is false, so the caller is responsible for adding the card to
        // parentViewGroup.
        View rootView = inflater.inflate(R.layout.item_image_vertical_match, parentViewGroup, false);
        ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
        // A missing image throws with the resource name of R.id.image instead of returning a
        // partial binding.
        if (image == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.image);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root view itself must be a MaterialCardView; any other root type fails this cast
        // with ClassCastException.
        return new ItemImageVerticalMatchBinding((MaterialCardView) rootView, image);
    }

}
