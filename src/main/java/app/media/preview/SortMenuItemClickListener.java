/*
 * Applies a sort choice from a popup menu to the media preview list. It stores the chosen menu
 * item id in a shared IntRef and asks the preview adapter to sort by it with the current ascending
 * value.
 */
package app.media.preview;

import android.view.MenuItem;
import android.widget.PopupMenu;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;

import com.velnonor.media_picker.ui.main.MediaPickerActivity;

public final class SortMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * Both IntRefs are mutable boxes shared with the code that built this listener. A write to
     * sortBy.element here is seen there, and ascId.element is read fresh on each click.
     */
    public final IntRef sortBy;              // InstanceType: Ref$IntRef
    public final MediaPickerActivity activity;              // InstanceType: MediaPickerActivity
    public final IntRef ascId;                // InstanceType: Ref$IntRef

    public SortMenuItemClickListener(IntRef sortBy, MediaPickerActivity activity, IntRef ascId) {
        this.sortBy = sortBy;
        this.activity = activity;
        this.ascId = ascId;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int mediaType = MediaPickerActivity.mediaType;
        Intrinsics.checkNotNullParameter(sortBy, "$sortBy");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(ascId, "$ascId");

        sortBy.element = item.getItemId();


        PreviewAdapter previewAdapter = activity.frameAdapter;
        if (previewAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("previewAdapter");
            previewAdapter = null;
        }

        previewAdapter.sortItems(sortBy.element, ascId.element);
        return true;
    }
}
