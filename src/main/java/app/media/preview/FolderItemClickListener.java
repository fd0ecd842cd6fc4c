/*
 * Opens the folder at a fixed list position when its row is tapped, by reading that entry from the
 * activity's folders list and passing it to loadFolder.
 */
package app.media.preview;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.velnonor.media_picker.ui.main.MediaPickerActivity;

import media.FolderPack;

public final class FolderItemClickListener implements View.OnClickListener {

    public final MediaPickerActivity activity;
    public final int position;

    public FolderItemClickListener(MediaPickerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /*
        r0 = khi nhấn vào một vị trí trên hàng danh sách
     */
    @Override
    public final void onClick(View v) {
        MediaPickerActivity mediaPickerActivity = this.activity;
        Intrinsics.checkNotNullParameter(mediaPickerActivity, "this$0");
        // The position is the one captured when the listener was built. If folders has fewer
        // entries than that, get throws IndexOutOfBoundsException.
        FolderPack folderPack = mediaPickerActivity.folders.get(position);
        Intrinsics.checkNotNullExpressionValue(folderPack, "folderList[position]");
        mediaPickerActivity.loadFolder(folderPack);
    }
}
