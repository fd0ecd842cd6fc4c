package app.media.preview;

import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import media.MediaData;

/**
 * A tap on a media picker row toggles its mark (moved here from ItemActionClickListener, whose
 * mode 0 it was).
 */
public final class PreviewItemClickListener implements View.OnClickListener {

    public final PreviewAdapter adapter;
    public final int position;
    public final View viewMarkingMask;

    public PreviewItemClickListener(PreviewAdapter adapter, int position, View viewMarkingMask) {
        this.adapter = adapter;
        this.position = position;
        this.viewMarkingMask = viewMarkingMask;
    }

    @Override
    public final void onClick(View view) {
        PreviewAdapter adapter = this.adapter;
        View viewMarkingMask = this.viewMarkingMask;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        List<MediaData> items = adapter.items;

        Uri uri = items.get(position).uri;

        Intrinsics.checkNotNullExpressionValue(viewMarkingMask, "viewMarkingMask");

        // The current mark state is read from the mask's visibility,
        // so the mask must reflect the selection.
        boolean isMarked = viewMarkingMask.getVisibility() == View.VISIBLE;

        adapter.selectionManager.onItemToggled(uri, position, isMarked);
    }
}
