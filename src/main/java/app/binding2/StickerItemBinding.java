/*
 * Binds one sticker item: inflate treats the inflated sticker_item_view root as an
 * AppCompatImageView and stores it as both image and frame, producing variant 1, whose getRoot
 * returns the image.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.charu.photo_frame_collage_maker.R;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class StickerItemBinding implements ViewBinding {

    // 0: card root holding the image, 1: the image itself is the root.
    public final int variant;

    public final AppCompatImageView image;

    public final View frame;

    /**
     * Variant 0: the card is the root and the image sits inside it.
     */
    public StickerItemBinding(MaterialCardView cardView, AppCompatImageView image) {
        this.variant = 0;
        this.frame = cardView;
        this.image = image;
    }

    public StickerItemBinding(AppCompatImageView image, AppCompatImageView frame) {
        this.variant = 1;
        this.image = image;
        this.frame = frame;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return (MaterialCardView) frame;
            default:
                return image;
        }
    }

    public static StickerItemBinding inflate(LayoutInflater inflater, ViewGroup parentViewGroup) {
        View rootView = inflater.inflate(R.layout.sticker_item_view, parentViewGroup, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast requires the layout root to be an image view; any other type throws
        // ClassCastException.
        AppCompatImageView rootLayout = (AppCompatImageView) rootView;
        // The same view is passed twice, so image and frame are one object and getRoot returns it
        // either way.
        return new StickerItemBinding(rootLayout, rootLayout);
    }
}
