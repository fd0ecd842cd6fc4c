/*
 * Handles two media picker buttons by action code. Action 0 toggles the folder list: when its
 * recycler is VISIBLE it is hidden through hideFolderList, otherwise it slides in from the left
 * and the mask view is shown with it. Any other action clears every selected URI, resets the
 * marked-list adapter to zero items, refreshes the selection counters and hides the marked list.
 */
package app.media.preview;

import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;

import app.charu.photo_frame_collage_maker.R;
import kotlin.jvm.internal.Intrinsics;

import com.velnonor.media_picker.ui.main.MediaPickerActivity;

import databinding.ActivityMediaPickerBinding;

import java.util.ArrayList;

public final class FolderToggleClickListener implements View.OnClickListener {

    public final int action;                           // InstanceType: int
    public final MediaPickerActivity activity;          // InstanceType: MediaPickerActivity

    public FolderToggleClickListener(MediaPickerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /*
        r0 = hiện hoặc ẩn danh sách thư mục

        r1 = nhấn nút xóa tất bên khu vực hiển thị

     */
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                int i = MediaPickerActivity.mediaType;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Each read of activity.binding throws if the binding property has not been set
                // yet, so this handler only works after the activity has created its views.
                ActivityMediaPickerBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }

                View recyclerFolder = binding.recyclerFolder;
                Intrinsics.checkNotNullExpressionValue(recyclerFolder, "binding.recyclerFolder");
                // 0 is View.VISIBLE. INVISIBLE and GONE both count as hidden and lead to the show
                // branch.
                if (recyclerFolder.getVisibility() == 0) {

                    activity.hideFolderList();

                } else {

                    binding = activity.binding;

                    if (binding == null) {

                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = null;
                    }

                    recyclerFolder = binding.recyclerFolder;
                    Intrinsics.checkNotNullExpressionValue(recyclerFolder, "binding.recyclerFolder");
                    if (recyclerFolder.getVisibility() != 0) {

                        ActivityMediaPickerBinding binding2 = activity.binding;
                        if (binding2 == null) {

                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            binding2 = null;
                        }
                        recyclerFolder = binding2.recyclerFolder;
                        Intrinsics.checkNotNullExpressionValue(recyclerFolder, "binding.recyclerFolder");

                        // The slide animation is started on the view, and the view is then made
                        // visible in the same call, so the slide plays as the list appears.
                        recyclerFolder.startAnimation(AnimationUtils.loadAnimation(recyclerFolder.getContext(), R.anim.slide_from_left));
                        recyclerFolder.setVisibility(0);

                        binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            binding = null;
                        }

                        // The mask is made visible together with the folder list, so both appear
                        // in one step.
                        View maskFolderList = binding.maskFolderList;
                        Intrinsics.checkNotNullExpressionValue(maskFolderList, "binding.maskFolderList");

                        maskFolderList.setVisibility(0);
                    }
                }
                return;
            default:
                int mediaType0 = MediaPickerActivity.mediaType;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                ArrayList<Uri> markedItems = activity.selectedUris;
                // Clearing first makes the size read below 0, so the adapter ends with no items.
                markedItems.clear();


                MarkedListAdapter markedAdapter = activity.markedAdapter;

                if (markedAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("markedListAdapter");
                    markedAdapter = null;
                }

                markedAdapter.itemCount = markedItems.size();
                markedAdapter.notifyDataSetChanged();
                // Counters are updated after the adapter refresh, and then the marked list is
                // hidden. selectedUris is the same list ToolbarClickListener hands to the result
                // callback, so this also empties what would be returned.
                activity.updateCounters();
                activity.hideMarkedList();
        }


    }
}
