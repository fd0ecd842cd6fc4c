/*
 * Opens a preview dialog for one grid item on long press. It uses the holder's context and the URI
 * of the MediaData at the captured position in the adapter's items.
 */
package app.media.preview;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.velnonor.media_picker.ui.main.MediaPickerActivity;

import preview.PreviewDialog;

public final class PreviewLongClickListener implements View.OnLongClickListener {

    public final PreviewAdapter.PreviewViewHolder holder; // InstanceType: PreviewViewHolder
    public final PreviewAdapter adapter;                 // InstanceType: PreviewAdapter
    public final int position;                            // InstanceType: int

    public PreviewLongClickListener(PreviewAdapter.PreviewViewHolder holder, PreviewAdapter adapter, int position) {
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {

        Context context = holder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");

        // The position is fixed at bind time, so after the adapter's items list is replaced this
        // reads whatever entry now sits at that index.
        Uri uri = adapter.items.get(position).uri;

        int mediaType = MediaPickerActivity.mediaType;

        // mediaType 2 (video) previews as a video. Any other value previews as an image.
        boolean isVideo = mediaType == 2;


        // Returning true consumes the long press, so the item's normal click does not also fire.
        new PreviewDialog(context, uri, isVideo);
        return true;

    }
}
