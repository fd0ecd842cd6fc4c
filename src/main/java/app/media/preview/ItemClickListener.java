/*
 * Forwards item clicks from several RecyclerView adapters to each adapter's own listener. It picks
 * the branch from a mode code and casts the shared adapter and data fields to the types that
 * branch expects. Each branch first null-checks its adapter and data with Kotlin's Intrinsics,
 * then makes one call and returns. No state is kept between clicks.
 */
package app.media.preview;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.binding2.StickerItemBinding;
import adapters.RecentDesignAdapter;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.card.MaterialCardView;
import com.velnonor.media_picker.ui.main.MediaPickerActivity;

import sticker.Sticker;
import design.model.Template;
import favorites.FavoritesAdapter;
import app.layer.LayerAdapter;
import sticker.adapter.StickerAdapter;

import java.util.ArrayList;

/**
 * Click handler for four adapters, chosen by mode (mode 0 is now MarkedItemClickListener): 1 removes a layer
 * sticker, 2 shows a toast, 3 opens a favorite, and any other value opens a sticker template.
 */
public final class ItemClickListener implements View.OnClickListener {

    /**
     * Mode values outside 1 to 3 all take the sticker-template branch, so mode and the adapter
     * type must be chosen together.
     */
    public final int mode;
    public final RecyclerView.Adapter adapter; // InstanceType: MarkedListAdapter | LayerAdapter | RecentDesignAdapter | FavoritesAdapter | StickerAdapter
    public final int position;
    public final Object data; // InstanceType: activity | sticker | binding | item

    /**
     * The two constructors differ only in whether data or position comes second. Both store the
     * same fields, so call sites can pass arguments in either order.
     */
    public ItemClickListener(RecyclerView.Adapter adapter, Object sticker, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.data = sticker;
        this.position = position;
    }

    public ItemClickListener(RecyclerView.Adapter adapter, int position, Object sticker, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
        this.data = sticker;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 1:
                LayerAdapter layerAdapter = (LayerAdapter) adapter;
                // A data object that is not a Sticker fails here with ClassCastException.
                Sticker sticker = (Sticker) data;
                Intrinsics.checkNotNullParameter(layerAdapter, "this$0");
                Intrinsics.checkNotNullParameter(sticker, "$sticker");
                layerAdapter.listener.onRemove(sticker);
                return;
            case 2:
                RecentDesignAdapter recentDesignAdapter = (RecentDesignAdapter) adapter;
                StickerItemBinding stickerItemBinding = (StickerItemBinding) data;
                Intrinsics.checkNotNullParameter(recentDesignAdapter, "this$0");
                Intrinsics.checkNotNullParameter(stickerItemBinding, "$this_apply");
                // frame is cast to MaterialCardView only to obtain a Context. Duration 0 is
                // Toast.LENGTH_SHORT, and nothing else happens on this click.
                Toast.makeText(((MaterialCardView) stickerItemBinding.frame).getContext(), "Coming soon", 0).show();
                return;
            case 3:
                FavoritesAdapter favoritesAdapter = (FavoritesAdapter) adapter;
                Template template = (Template) data;
                int i3 = FavoritesAdapter.FavoriteViewHolder.DEFAULT_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(favoritesAdapter, "this$0");
                Intrinsics.checkNotNullParameter(template, "$item");
                // Favorites report both the item and its captured position, while the sticker
                // branch below passes the item alone.
                favoritesAdapter.listener.onItemClick(template, position);
                return;
            default:
                StickerAdapter stickerAdapter = (StickerAdapter) adapter;
                Template template2 = (Template) data;
                Intrinsics.checkNotNullParameter(stickerAdapter, "this$0");
                Intrinsics.checkNotNullParameter(template2, "$item");
                stickerAdapter.listener.onItemClick(template2);
                return;
        }
    }
}
