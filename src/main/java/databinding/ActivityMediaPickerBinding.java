/*
 * Holds the media picker screen's views. inflate builds activity_media_picker with no parent and
 * casts its root to FrameLayout. The private constructor then looks up every child once by id, so
 * callers read fields instead of calling findViewById.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.charu.photo_frame_collage_maker.R;

/** View binding of R.layout.activity_media_picker, written out as the binding generator would. */
public final class ActivityMediaPickerBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * These fields are typed only as View, so a caller that needs a TextView, ImageView or other
     * subtype method must cast.
     */
    public final View btnBack, btnBackSearch, btnClear, btnDefaultPicker, btnFolderLayout, btnMarkAll,
            btnReverseSort, btnSearch, btnSort, btnViewType, emptyView, layoutMarkedList, layoutSearch,
            maskFolderList, sortIcon;
    public final TextView btnPick, txtFolderName, txtTypeTitle;
    public final EditText inputSearch;
    public final RecyclerView recyclerFolder, recyclerFrame, recyclerMarkedList;
    public final ImageView viewTypeIcon;

    /**
     * Each lookup runs once here. An id that the layout lacks leaves its field null, and nothing
     * checks for that.
     */
    private ActivityMediaPickerBinding(FrameLayout root) {
        rootView = root;
        btnBack = root.findViewById(R.id.btn_back);
        btnBackSearch = root.findViewById(R.id.btn_back_search);
        btnClear = root.findViewById(R.id.btn_clear);
        btnDefaultPicker = root.findViewById(R.id.btn_default_picker);
        btnFolderLayout = root.findViewById(R.id.btn_folder_layout);
        btnMarkAll = root.findViewById(R.id.btn_mark_all);
        btnReverseSort = root.findViewById(R.id.btn_reverse_sort);
        btnSearch = root.findViewById(R.id.btn_search);
        btnSort = root.findViewById(R.id.btn_sort);
        btnViewType = root.findViewById(R.id.btn_view_type);
        emptyView = root.findViewById(R.id.empty_view);
        layoutMarkedList = root.findViewById(R.id.layout_marked_list);
        layoutSearch = root.findViewById(R.id.layout_search);
        maskFolderList = root.findViewById(R.id.mask_folder_list);
        sortIcon = root.findViewById(R.id.sort_icon);
        btnPick = root.findViewById(R.id.btn_pick);
        txtFolderName = root.findViewById(R.id.txt_folder_name);
        txtTypeTitle = root.findViewById(R.id.txt_type_title);
        inputSearch = root.findViewById(R.id.input_search);
        recyclerFolder = root.findViewById(R.id.recycler_folder);
        recyclerFrame = root.findViewById(R.id.recycler_frame);
        recyclerMarkedList = root.findViewById(R.id.recycler_marked_list);
        viewTypeIcon = root.findViewById(R.id.view_type_icon);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent and attach false, the root's layout_ attributes get no parent to apply
     * them. The caller attaches the root itself, for example through setContentView.
     */
    public static ActivityMediaPickerBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        return new ActivityMediaPickerBinding((FrameLayout) inflater.inflate(R.layout.activity_media_picker, null, false));
    }
}
