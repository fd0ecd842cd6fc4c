/*
 * Routes three media picker buttons to MediaPickerActivity using an action code fixed at
 * construction, so one class can back several views. Action 0 launches the activity's picker
 * launcher with its stored pick intent, 1 hides the search panel, and any other value hides the
 * folder list.
 */
package app.media.preview;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.velnonor.media_picker.ui.main.MediaPickerActivity;

public final class ActionClickListener implements View.OnClickListener {

    public final int action;                           // InstanceType: int
    public final MediaPickerActivity activity;          // InstanceType: MediaPickerActivity

    public ActionClickListener(MediaPickerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 and 1 are matched, so any other code, not just 2, falls through to the
        // folder-list branch.
        switch (action) {
            case 0:
                int i = MediaPickerActivity.mediaType;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = activity.pickIntent;
                activity.pickerLauncher.launch(intent);
                return;
            case 1:
                int mediaType1 = MediaPickerActivity.mediaType;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.hideSearch();
                return;
            default:
                int mediaType0 = MediaPickerActivity.mediaType;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.hideFolderList();
        }
    }
}
