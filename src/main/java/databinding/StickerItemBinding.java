/*
 * Inflates sticker_item and resolves the card root, thumbnail, PRO label, favourite button, action
 * row and two buttons by id in the private constructor. The two-argument inflate() always inflates
 * detached, never adding the cell to the parent, which suits list cells.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import app.charu.photo_frame_collage_maker.R;

/**
 * View binding of sticker_item: a template cell with its thumbnail, PRO mark and actions.
 */
public final class StickerItemBinding implements ViewBinding {
    public final MaterialCardView rootLayout;
    public final AppCompatImageView thumbnailView;
    public final TextView paid;
    public final ImageView favoriteButton;
    public final LinearLayout actionsContainer;
    public final Button deleteButton;
    public final Button downloadButton;
    /** The cell's second action, the download button. */
    public final Button button;

    private StickerItemBinding(View root) {
        // The cast throws ClassCastException unless the layout's top element is a
        // MaterialCardView, and getRoot() returns this cast view.
        rootLayout = (MaterialCardView) root;
        thumbnailView = root.findViewById(R.id.thumbnail_view);
        paid = root.findViewById(R.id.paid);
        favoriteButton = root.findViewById(R.id.favorite_button);
        actionsContainer = root.findViewById(R.id.actions_container);
        deleteButton = root.findViewById(R.id.delete_button);
        downloadButton = root.findViewById(R.id.download_button);
        button = downloadButton;
    }

    public static StickerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.sticker_item, parent, false);
        // parent must not be null when attach is true, because addView is called on it.
        if (attach) parent.addView(root);
        return new StickerItemBinding(root);
    }

    public static StickerItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @Override
    public MaterialCardView getRoot() {
        return rootLayout;
    }
}
