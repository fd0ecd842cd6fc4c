/*
 * Holds the eraser sheet's views. inflate builds dialog_eraser and adds it to the parent only on
 * request. The constructor looks up the toolbar, the erase canvas, the preview, three cards, the
 * size seek bar and four action buttons by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import app.charu.photo_frame_collage_maker.R;
import com.velnonor.eraser.features.EraseView;

/** View binding of R.layout.dialog_eraser (the eraser sheet). */
public final class DialogEraserBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final EraseView eraseCanvasView;
    public final ImageView imgPreview;
    public final CardView cardCanvas;
    public final CardView cardEraserSize;
    public final CardView cardEraserSize2;
    public final SeekBar seekEraserSize;
    public final Button btnRemoveBg;
    public final Button btnReplaceImage;
    public final Button btnEraseBg;
    public final Button btnRestore;

    /**
     * An id that the layout lacks leaves its field null, and nothing checks for that.
     */
    private DialogEraserBinding(LinearLayout root) {
        rootView = root;
        toolbar = root.findViewById(R.id.toolbar);
        eraseCanvasView = root.findViewById(R.id.erase_canvas_view);
        imgPreview = root.findViewById(R.id.img_preview);
        cardCanvas = root.findViewById(R.id.card_canvas);
        cardEraserSize = root.findViewById(R.id.card_eraser_size);
        cardEraserSize2 = root.findViewById(R.id.card_eraser_size2);
        seekEraserSize = root.findViewById(R.id.seek_eraser_size);
        btnRemoveBg = root.findViewById(R.id.btn_remove_bg);
        btnReplaceImage = root.findViewById(R.id.btn_replace_image);
        btnEraseBg = root.findViewById(R.id.btn_erase_bg);
        btnRestore = root.findViewById(R.id.btn_restore);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogEraserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false, so the root's layout params are built for that
        // parent while the view itself stays unattached.
        View root = inflater.inflate(R.layout.dialog_eraser, parent, false);
        // The view is added by hand only when attachToParent is true. In that case a null parent
        // throws NullPointerException.
        if (attachToParent) parent.addView(root);
        // The cast requires the layout's root to be a LinearLayout, else ClassCastException.
        return new DialogEraserBinding((LinearLayout) root);
    }
}
