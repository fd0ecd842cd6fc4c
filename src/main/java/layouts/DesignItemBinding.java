package layouts;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/** View binding of a design cell (design_item_view): the card and its thumbnail. */
public final class DesignItemBinding implements ViewBinding {
    public final MaterialCardView root;
    public final AppCompatImageView thumbnail;

    public DesignItemBinding(MaterialCardView root, AppCompatImageView thumbnail, int variant) {
        this.root = root;
        this.thumbnail = thumbnail;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }
}
