/*
 * Binds the editor screen's whole layout in one step. inflate creates activity_editor, the
 * constructor looks up each view through find, and the screen reads them from the public fields.
 * Each lookup here is required, so a layout that lacks any of these ids fails while the binding is
 * being built, not later when the view is used.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melbera.presentation.screen.editor.CanvasView;

import app.charu.photo_frame_collage_maker.R;

/**
 * Binds activity_editor. canvasView and actionView are the same view.
 */
public final class EditorActivityBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CanvasView canvasView;
    public final CanvasView actionView;
    public final View topBar;
    public final ImageView homeButton;
    public final ImageView undoButton;
    public final ImageView redoButton;
    public final ImageView layerToggle;
    public final ImageView zoomOut;
    public final ImageView zoomIn;
    public final ImageView shareButton;
    public final ImageView downloadButton;
    public final RecyclerView layerView;
    public final View bottomBar;
    public final FloatingActionButton fab;
    public final View imagePickerView;
    public final FrameLayout fragmentContainer;
    public final ProgressBar progressBar;
    /** The features list's sheet, its fragment container and the line shown while idle. */
    public final FrameLayout sheetContainer;
    public final FrameLayout sheetView;
    public final View idleView;
    /** The custom-order banner and the premium (crown) button. */
    public final View customOrderBanner;
    public final ImageView premiumButton;

    private EditorActivityBinding(View root) {
        // activity_editor must have a ConstraintLayout at its top; otherwise this cast throws
        // ClassCastException before any view is looked up.
        this.root = (ConstraintLayout) root;
        // Views are found in field order, so when several ids are missing, the first one in this
        // list is the one reported.
        canvasView = find(root, R.id.canvas_view);
        actionView = canvasView;
        topBar = find(root, R.id.top_bar);
        homeButton = find(root, R.id.home_button);
        undoButton = find(root, R.id.undo_button);
        redoButton = find(root, R.id.redo_button);
        layerToggle = find(root, R.id.layer_toggle);
        zoomOut = find(root, R.id.zoom_out);
        zoomIn = find(root, R.id.zoom_in);
        shareButton = find(root, R.id.share_button);
        downloadButton = find(root, R.id.download_button);
        layerView = find(root, R.id.layer_view);
        bottomBar = find(root, R.id.bottom_bar);
        fab = find(root, R.id.fab);
        imagePickerView = find(root, R.id.image_picker_view);
        fragmentContainer = find(root, R.id.fragment_container);
        progressBar = find(root, R.id.progress_bar);
        sheetContainer = find(root, R.id.sheet_container);
        sheetView = find(root, R.id.sheet_view);
        idleView = find(root, R.id.idle_view);
        customOrderBanner = find(root, R.id.custom_order_banner);
        premiumButton = find(root, R.id.premium_button);
    }

    /**
     * T is erased inside this method, so the class check happens at each assignment in the
     * constructor; a view of the wrong class under an id throws ClassCastException there rather
     * than NullPointerException.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // getResourceName returns the full package:id/entry form, so a missing top_bar is
            // reported by its id name and not by its number.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static EditorActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes have no parent to build params
        // from, and the returned root is not attached; the caller must attach it.
        return new EditorActivityBinding(inflater.inflate(R.layout.activity_editor, null, false));
    }
}
