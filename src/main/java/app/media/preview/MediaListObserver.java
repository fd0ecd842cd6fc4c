/*
 * Applies a newly delivered media list to the picker screen. It toggles the empty placeholder,
 * stores the list on the activity and on the preview adapter, refreshes the grid and then closes
 * the waiting dialog. A null delivery is ignored, leaving the dialog open.
 */
package app.media.preview;

import android.app.Dialog;
import android.view.View;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import com.velnonor.media_picker.ui.main.MediaPickerActivity;

import databinding.ActivityMediaPickerBinding;

import java.util.List;

import media.MediaData;

public final class MediaListObserver implements Observer {

    public final MediaPickerActivity activity;              // InstanceType: MediaPickerActivity

    public MediaListObserver(MediaPickerActivity activity) {
        this.activity = activity;
    }

    /*

        r0 = khi mediaItems được gán giá trị
     */
    @Override
    public final void onChanged(Object list) {
        List<MediaData> it = (List<MediaData>) list;

        int mediaType = MediaPickerActivity.mediaType;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (it != null) {

            ActivityMediaPickerBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }

            View emptyView = binding.emptyView;
            Intrinsics.checkNotNullExpressionValue(emptyView, "");

            // 8 is View.GONE, so a non-empty list removes the placeholder from layout entirely
            // rather than leaving its space.
            if (it.isEmpty()) {
                emptyView.setVisibility(0);
            } else {
                emptyView.setVisibility(8);
            }

            // The activity and the adapter are given the same list reference, so both read the
            // same entries.
            activity.mediaItems = it;
            PreviewAdapter previewAdapter = activity.frameAdapter;

            if (previewAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("previewAdapter");
                previewAdapter = null;
            }

            previewAdapter.items = it;
            previewAdapter.notifyDataSetChanged();

            Dialog waitingDialog = activity.waitingDialog;
            if (waitingDialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("waitingDialog");
                waitingDialog = null;
            }
            // The dialog is dismissed last, so an unset binding, adapter or dialog above throws
            // first and leaves it showing. SearchClickListener is where it is shown.
            waitingDialog.dismiss();
        }
    }
}
