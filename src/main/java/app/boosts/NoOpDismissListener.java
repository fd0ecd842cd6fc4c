/*
 * Popup dismiss listener; onDismiss does nothing when the popup closes.
 */
package app.boosts;

import android.widget.PopupWindow;

public final class NoOpDismissListener implements PopupWindow.OnDismissListener {

    @Override
    public final void onDismiss() {
    }

}
