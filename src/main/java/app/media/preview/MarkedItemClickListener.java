/*
 * Unmarks the tapped item of the marked strip: removes its URI from the activity's selected list,
 * updates the strip's count and rows, refreshes the frame adapter, hides the strip once empty and
 * updates the counters.
 */
package app.media.preview;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.velnonor.media_picker.ui.main.MediaPickerActivity;

import java.util.ArrayList;

/**
 * A tap on an item of the marked strip unmarks it (moved here from ItemClickListener, whose mode 0
 * it was).
 */
public final class MarkedItemClickListener implements View.OnClickListener {

    public final MarkedListAdapter adapter;
    public final MediaPickerActivity activity;
    public final int position;

    public MarkedItemClickListener(MarkedListAdapter adapter, MediaPickerActivity activity, int position) {
        this.adapter = adapter;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MarkedListAdapter markedListAdapter = this.adapter;
        MediaPickerActivity mediaPickerActivity = this.activity;
        Intrinsics.checkNotNullParameter(markedListAdapter, "this$0");
        Intrinsics.checkNotNullParameter(mediaPickerActivity, "this$1");
        ArrayList<Uri> selectedUris = mediaPickerActivity.selectedUris;
        Intrinsics.checkNotNullParameter(selectedUris, "items");
        // A position at or past the list's size removes nothing; the refresh, hiding and counter
        // steps below still run.
        if (selectedUris.size() > position) {
            // The adapter's own count is lowered before the notifications, so it matches the
            // shortened list when they are handled.
            markedListAdapter.itemCount--;
            selectedUris.remove(position);
            markedListAdapter.notifyItemRangeRemoved(position, 1);
            // Later rows shift down by one and are rebound; removing position 1 of 4 leaves 3,
            // rebinding positions 1 and 2.
            markedListAdapter.notifyItemRangeChanged(position, selectedUris.size() - position, null);
        }

        RecyclerView.Adapter previewAdapter = mediaPickerActivity.frameAdapter;
        if (previewAdapter == null) {
            // An unset frame adapter throws here.
            Intrinsics.throwUninitializedPropertyAccessException("previewAdapter");
            previewAdapter = null;
        }
        previewAdapter.notifyDataSetChanged();

        if (selectedUris.size() == 0) {
            mediaPickerActivity.hideMarkedList();
        }
        mediaPickerActivity.updateCounters();
    }
}
