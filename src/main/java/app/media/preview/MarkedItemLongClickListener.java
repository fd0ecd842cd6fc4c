/*
 * Opens a preview dialog for a selected item on long press. It looks up the item's URI in the
 * activity's selectedUris list at the position captured at construction, and chooses video or
 * image mode from the picker's static media type.
 */
package app.media.preview;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.velnonor.media_picker.ui.main.MediaPickerActivity;

import preview.PreviewDialog;

import java.util.ArrayList;

public final class MarkedItemLongClickListener implements View.OnLongClickListener {

    public final MediaPickerActivity activity;              // InstanceType: MediaPickerActivity
    public final int position;                            // InstanceType: int

    public MarkedItemLongClickListener(MediaPickerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        MediaPickerActivity mediaPickerActivity = activity;
        Intrinsics.checkNotNullParameter(mediaPickerActivity, "this$0");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "it.context");

        ArrayList<Uri> markedItems = mediaPickerActivity.selectedUris;
        // get throws IndexOutOfBoundsException if selectedUris now has fewer entries than the
        // captured position.
        Uri uri = markedItems.get(position);
        Intrinsics.checkNotNullExpressionValue(uri, "markedItems[position]");

        // mediaType 2 (video) previews as a video. Any other value previews as an image.
        boolean isVideo = MediaPickerActivity.mediaType == 2;

        // Only the constructor is called and no reference is kept. Returning true marks the long
        // press as consumed, so no regular click follows it.
        new PreviewDialog(context, uri, isVideo);
        return true;
    }
}
