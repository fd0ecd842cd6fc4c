/*
 * Receives folder lists from a lifecycle Observer and feeds them to the media picker. The folders
 * are appended to the activity's folders list, the folder adapter's item count is synced and
 * refreshed, and the first folder is loaded so media appears without a tap. A null delivery is
 * ignored.
 */
package app.media.preview;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import com.velnonor.media_picker.ui.main.MediaPickerActivity;

import media.FolderPack;

import java.util.ArrayList;

public final class FolderListObserver implements Observer {

    public final MediaPickerActivity activity;              // InstanceType: MediaPickerActivity

    public FolderListObserver(MediaPickerActivity activity) {
        this.activity = activity;
    }

    /*

        r0 = khi folderList được gán giá trị
     */
    @Override
    public final void onChanged(Object list) {

        ArrayList<FolderPack> it = (ArrayList<FolderPack>) list;

        int mediaType = MediaPickerActivity.mediaType;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (it != null) {

            ArrayList<FolderPack> folderList = activity.folders;
            folderList.addAll(it);

            MediaItemBinder folderListAdapter = activity.folderAdapter;
            if (folderListAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("folderListAdapter");
                folderListAdapter = null;
            }

            // The delivered folders are appended to the activity's list, so itemCount is the
            // running total of every entry delivered so far.
            folderListAdapter.itemCount = folderList.size();

            folderListAdapter.notifyDataSetChanged();

            // Assumes at least one folder: with an empty list, get(0) throws after the adapter has
            // already been refreshed.
            FolderPack item0 = folderList.get(0);

            Intrinsics.checkNotNullExpressionValue(item0, "folderList[0]");

            activity.loadFolder(item0);
        }
    }
}
