package app.media.preview;

import android.view.View;
import android.widget.PopupMenu;

/**
 * Opens the media picker's sort menu (moved here from app.melbera.ui.DispatchClickListener, whose
 * case 2 it was).
 */
public final class PopupShowClickListener implements View.OnClickListener {
    public final PopupMenu menu;

    public PopupShowClickListener(PopupMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {
        menu.show();
    }
}
