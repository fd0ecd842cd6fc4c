/*
 * Binds the elements tab. inflate builds fragment_sticker_categories, the private constructor
 * finds its seven child views by id, and callers read them from the public fields, while getRoot
 * returns the inflated top view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.charu.photo_frame_collage_maker.R;

/** View binding of the elements tab (fragment_sticker_categories). */
public final class StickerCategoriesBinding implements ViewBinding {
    private final View root;
    public final View main;
    public final LinearLayout shimmerEffect;
    public final RecyclerView stickersView;
    public final SearchView searchView;
    public final FrameLayout fragmentContainer;
    public final Button retryButton;
    public final TextView errorMessage;

    private StickerCategoriesBinding(View root) {
        this.root = root;
        // findViewById also checks the view it is called on, so main may be root itself if the top
        // view carries that id.
        this.main = root.findViewById(R.id.main);
        // An id missing from the layout leaves its field null because the result is stored without
        // a check; a view of a mismatched class throws ClassCastException on assignment instead.
        this.shimmerEffect = root.findViewById(R.id.shimmer_effect);
        this.stickersView = root.findViewById(R.id.stickers_view);
        this.searchView = root.findViewById(R.id.search_view);
        this.fragmentContainer = root.findViewById(R.id.fragment_container);
        this.retryButton = root.findViewById(R.id.retry_button);
        this.errorMessage = root.findViewById(R.id.error_message);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Passing parent lets its layout params shape the root; attachToParent true calls addView on
     * parent, so parent must then be non-null.
     */
    public static StickerCategoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sticker_categories, parent, false);
        if (attachToParent) parent.addView(root);
        return new StickerCategoriesBinding(root);
    }
}
