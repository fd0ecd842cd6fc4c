/*
 * Click handler for two collage-dialog buttons: id 0 shows the collage list panel and any other id
 * shows the opacity panel. Each panel is shown only when selectOption returns false for that
 * button's option number (1 or 5).
 */
package app.melbera.ui;

import android.view.View;

import collage.list.CollageListFragment;
import app.opacity.OpacityFragment;

public final class ActionClickListener implements View.OnClickListener {
  public final int id;
  public final CollageDialog dialog;

  public ActionClickListener(CollageDialog collageDialog, int i) {
    this.id = i;
    this.dialog = collageDialog;
  }

@Override
public final void onClick(final View view) {
   // Only 0 is matched explicitly, so every other id, including negatives, takes the opacity
   // branch.
   switch (id) {
      case 0: {
         if (!this.dialog.selectOption(1)) {
            this.dialog.showFragment(new CollageListFragment(this.dialog));
         }
         break;
      }
      default:
         if (!this.dialog.selectOption(5)) {
            this.dialog.showFragment(new OpacityFragment(this.dialog));
         }
         break;
   }
}
}
