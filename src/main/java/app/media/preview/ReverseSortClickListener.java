/*
 * Flips the media picker's sort direction on each click. The direction held in ascId toggles
 * between the ascending and descending ids, the sort icon turns to match, and the picker's adapter
 * re-sorts by the field in sortBy and the new direction. Both IntRefs are held by reference, so
 * any other holder of ascId sees the flipped value.
 */
package app.media.preview;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;

import app.charu.photo_frame_collage_maker.R;
import com.velnonor.media_picker.ui.main.MediaPickerActivity;
import databinding.ActivityMediaPickerBinding;

import android.view.View;

/**
 * Flips the media picker's sort direction and re-sorts (moved here from SortOrPopupClickListener,
 * whose mode 0 it was).
 */
public final class ReverseSortClickListener implements View.OnClickListener {

    /**
     * The current direction as a view id. Any value other than sort_by_asc counts as descending,
     * so the next click makes it ascending.
     */
    public final IntRef ascId;
    public final MediaPickerActivity activity;
    public final IntRef sortBy;

    public ReverseSortClickListener(IntRef ascId, MediaPickerActivity activity, IntRef sortBy) {
        this.ascId = ascId;
        this.activity = activity;
        this.sortBy = sortBy;
    }

    @Override
    public final void onClick(View v) {
        IntRef ascId = this.ascId;
        MediaPickerActivity activity = this.activity;
        IntRef sortBtn = this.sortBy;
        Intrinsics.checkNotNullParameter(ascId, "$ascId");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(sortBtn, "$sortBy");

        int resId = ascId.element;
        int by = R.id.sort_by_asc;
        // For example, sort_by_asc becomes sort_by_desc with the icon at 180 degrees, while
        // sort_by_desc becomes sort_by_asc at 0 degrees.
        if (resId == R.id.sort_by_asc) {
            by = R.id.sort_by_desc;
            ActivityMediaPickerBinding binding = activity.binding;
             // The activity's binding must be set before the first click; if it is null, the
             // intrinsic throws.
             if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
             }
             binding.sortIcon.setRotation(180.0f);
        } else {
            ActivityMediaPickerBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            binding.sortIcon.setRotation(0.0f);
        }

        // The new direction is stored before sorting so that the adapter receives it rather than
        // the old one.
        ascId.element = by;

        PreviewAdapter previewAdapter = activity.frameAdapter;
        // If the adapter is unset, the intrinsic throws and no sort happens, though the icon has
        // already turned.
        if (previewAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("previewAdapter");
            previewAdapter = null;
        }

        previewAdapter.sortItems(sortBtn.element,ascId.element);
    }
}
