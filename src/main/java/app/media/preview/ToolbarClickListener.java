/*
 * Handles three toolbar buttons of the media picker by action code. Action 0 delegates to
 * onBackPressed, and 1 hands the activity's selected URIs to the static callback and finishes the
 * activity. Any other code toggles the preview recycler between a one-column grid and a linear
 * list, using the clicked view's tag to remember the current mode and swapping the toolbar icon to
 * match.
 */
package app.media.preview;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.charu.photo_frame_collage_maker.R;
import kotlin.jvm.internal.Intrinsics;

import com.velnonor.media_picker.ui.main.MediaPickerActivity;

import databinding.ActivityMediaPickerBinding;

import media.callbacks.UriListListener;

import java.util.ArrayList;

public final class ToolbarClickListener implements View.OnClickListener {

    public final int action;                           // InstanceType: int
    public final MediaPickerActivity activity;          // InstanceType: MediaPickerActivity

    public ToolbarClickListener(MediaPickerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /*
        r0 = nhấn vào nút trở về

        r1 = gửi danh sách đã chọn cho callback và đóng MediaPickerActivity

        r2 = đổi kiểu hiển thị giữa lưới và danh sách
    */
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                int i = MediaPickerActivity.mediaType;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;

            case 1:
                int mediaType1 = MediaPickerActivity.mediaType;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                ArrayList<Uri> selectedUris = activity.selectedUris;

                // The callback is a static field on MediaPickerActivity, so it may be unset. When
                // it is null, the selection is not delivered but the activity still finishes. The
                // activity's own selectedUris list is passed as is.
                UriListListener listener = MediaPickerActivity.callback;
                if (listener != null) {
                    listener.onUrisSelected(selectedUris);
                }

                activity.finish();
                return;

            default:
                int mediaType0 = MediaPickerActivity.mediaType;
                Intrinsics.checkNotNullParameter(activity, "this$0");


                ActivityMediaPickerBinding binding = activity.binding;

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }

                int iconRes;
                // The tag is the only toggle state: any tag other than "0", including none, takes
                // this branch. Trace: no tag gives grid and tag "0", the next click gives list and
                // tag "1", and the next gives grid again.
                if (!Intrinsics.areEqual(v.getTag(), "0")) {
                    v.setTag("0");

                    binding = activity.binding;

                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = null;
                    }

                    // A GridLayoutManager with span count 1 also places one item per row. The
                    // adapter's viewType is set to 0 alongside it, and notifyDataSetChanged
                    // rebinds every row so the change shows.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1);
                    binding.recyclerFrame.setLayoutManager(gridLayoutManager);


                    PreviewAdapter previewAdapter = activity.frameAdapter;

                    if (previewAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("previewAdapter");
                        previewAdapter = null;
                    }

                    previewAdapter.viewType = 0;
                    previewAdapter.notifyDataSetChanged();
                    iconRes = R.drawable.ic_view_type_grid;

                } else {
                    v.setTag("1");

                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = null;
                    }

                    // Tag "1", LinearLayoutManager and viewType 1 together make the list state.
                    // Because the tag is no longer "0", the next click goes back to the grid
                    // branch.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                    binding.recyclerFrame.setLayoutManager(linearLayoutManager);

                    PreviewAdapter previewAdapter2 = activity.frameAdapter;
                    if (previewAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("previewAdapter");
                        previewAdapter2 = null;
                    }

                    previewAdapter2.viewType = 1;
                    previewAdapter2.notifyDataSetChanged();
                    iconRes = R.drawable.ic_view_type_list;
                }

                // The icon is set once after either branch, from the resource that branch chose.
                binding.viewTypeIcon.setImageResource(iconRes);
        }


    }
}
