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
 * Click handler for five adapters, chosen by mode: 0 removes a marked item, 1 removes a layer
 * sticker, 2 shows a toast, 3 opens a favorite, and any other value opens a sticker template.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final int mode;
    public final RecyclerView.Adapter adapter; // InstanceType: MarkedListAdapter | LayerAdapter | RecentDesignAdapter | FavoritesAdapter | StickerAdapter
    public final int position;
    public final Object data; // InstanceType: activity | sticker | binding | item

    /**
     * The two constructors differ only in parameter order, and both store the same fields.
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
            case 0:
                MarkedListAdapter markedListAdapter = (MarkedListAdapter) adapter;
                MediaPickerActivity mediaPickerActivity = (MediaPickerActivity) data;
                Intrinsics.checkNotNullParameter(markedListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(mediaPickerActivity, "this$1");
                ArrayList<Uri> selectedUris = mediaPickerActivity.selectedUris;
                Intrinsics.checkNotNullParameter(selectedUris, "items");
                // A position past the end skips the removal, but the preview refresh and counter
                // update still run.
                if (selectedUris.size() > position) {
                    // itemCount is decremented together with the removal so the adapter's count
                    // matches the list.
                    markedListAdapter.itemCount--;
                    selectedUris.remove(position);
                    markedListAdapter.notifyItemRangeRemoved(position, 1);
                    // Rows from position to the end are bound again with their new positions.
                    // Removing index 1 of 4 leaves 3 items and rebinds 2 rows from index 1.
                    markedListAdapter.notifyItemRangeChanged(position, selectedUris.size() - position, null);
                }

                RecyclerView.Adapter previewAdapter = mediaPickerActivity.frameAdapter;
                if (previewAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("previewAdapter");
                    previewAdapter = null;
                }
                // The whole preview grid is refreshed after every removal attempt.
                previewAdapter.notifyDataSetChanged();

                // An empty selection hides the marked list before the counters update.
                if (selectedUris.size() == 0) {
                    mediaPickerActivity.hideMarkedList();
                }
                mediaPickerActivity.updateCounters();
                return;
            case 1:
                LayerAdapter layerAdapter = (LayerAdapter) adapter;
                Sticker sticker = (Sticker) data;
                int i = LayerAdapter.ViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(layerAdapter, "this$0");
                Intrinsics.checkNotNullParameter(sticker, "$sticker");
                layerAdapter.listener.onRemove(sticker);
                return;
            case 2:
                RecentDesignAdapter recentDesignAdapter = (RecentDesignAdapter) adapter;
                StickerItemBinding stickerItemBinding = (StickerItemBinding) data;
                int i2 = RecentDesignAdapter.ViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(recentDesignAdapter, "this$0");
                Intrinsics.checkNotNullParameter(stickerItemBinding, "$this_apply");
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(((MaterialCardView) stickerItemBinding.frame).getContext(), "Coming soon", 0).show();
                return;
            case 3:
                FavoritesAdapter favoritesAdapter = (FavoritesAdapter) adapter;
                Template template = (Template) data;
                int i3 = FavoritesAdapter.FavoriteViewHolder.DEFAULT_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(favoritesAdapter, "this$0");
                Intrinsics.checkNotNullParameter(template, "$item");
                favoritesAdapter.listener.onItemClick(template, position);
                return;
            default:
                StickerAdapter stickerAdapter = (StickerAdapter) adapter;
                Template template2 = (Template) data;
                int i4 = StickerAdapter.StickerViewHolder.DEFAULT_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(stickerAdapter, "this$0");
                Intrinsics.checkNotNullParameter(template2, "$item");
                // Unlike mode 3, the position is not passed on.
                stickerAdapter.listener.onItemClick(template2);
                return;
        }
    }
}
