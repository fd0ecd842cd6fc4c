/*
 * Holds the gallery tab's views as the caller passes them: the folder button and its name, the
 * folder and image lists, the loading spinner and the empty-preview text.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of the gallery tab (fragment_gallery). */
public final class FragmentGalleryBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout btnOpenFolders;
    public final TextView folderName;
    public final ProgressBar progressCircular;
    public final RecyclerView recyclerViewFolders;
    public final RecyclerView recyclerViewImages;
    public final TextView txtNoPreview;

    /**
     * Arguments are stored in parameter order without checks. The compiler cannot tell the two
     * RecyclerView parameters apart, nor the two TextView ones, so the caller must keep folders
     * before images and folderName apart from txtNoPreview.
     */
    public FragmentGalleryBinding(ConstraintLayout root, LinearLayout btnOpenFolders, TextView folderName,
            ProgressBar progressCircular, RecyclerView recyclerViewFolders, RecyclerView recyclerViewImages,
            TextView txtNoPreview) {
        this.root = root;
        this.btnOpenFolders = btnOpenFolders;
        this.folderName = folderName;
        this.progressCircular = progressCircular;
        this.recyclerViewFolders = recyclerViewFolders;
        this.recyclerViewImages = recyclerViewImages;
        this.txtNoPreview = txtNoPreview;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
