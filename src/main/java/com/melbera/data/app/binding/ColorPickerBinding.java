package com.melbera.data.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import app.charu.photo_frame_collage_maker.R;

/** View binding of layout font_item_view: a font's row (its preview image in a card). */
public final class ColorPickerBinding implements ViewBinding {
    public final View container;
    public final ImageView image;

    private ColorPickerBinding(View root) {
        container = root;
        image = root.findViewById(R.id.image);
    }

    @Override
    public View getRoot() {
        return container;
    }

    /** Inflates a row for the list without attaching it. */
    public static ColorPickerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new ColorPickerBinding(inflater.inflate(R.layout.font_item_view, parent, false));
    }
}
