/*
 * Click handler for two collage-dialog buttons. Id 0 shows the thickness panel unless
 * selectOption(2) returns true. Any other id hands the dialog itself to the dialog's selection
 * listener.
 */
package app.melbera.ui;

import android.view.View;

import app.collage.thickness.ThicknessFragment;

public final class ToolClickListener implements View.OnClickListener {
  public final int id;
  public final CollageDialog dialog;

  public ToolClickListener(CollageDialog collageDialog, int i) {
    this.id = i;
    this.dialog = collageDialog;
  }

   @Override
   public final void onClick(final View view) {
      switch (this.id) {
         case 0: {
            if (!this.dialog.selectOption(2)) {
               this.dialog.showFragment(new ThicknessFragment(this.dialog));
            }
            break;
         }
         default: {
            final SheetDialog.CollageSelectionListener listener = this.dialog.getSelectionListener();
            // With no selection listener set, the click is silently ignored.
            if (listener != null) {
               listener.onCollageSelected(this.dialog);
               break;
            }
            break;
         }
      }
   }

}
