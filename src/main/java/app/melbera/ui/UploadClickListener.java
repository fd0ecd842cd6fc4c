/*
 * Exports the current collage canvas as a timestamped PNG under the Pictures folder of the app
 * cache. The file's absolute path is then passed to the dialog's selection listener. Checked
 * exceptions from the file I/O are rethrown unchecked through sneakyThrow, so onClick needs no
 * throws clause.
 */
package app.melbera.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;

import collage.corner.CornerThicknessFragment;

/**
 * Id 0 opens the corner panel under option 3; any other id logs an upload event and saves the
 * collage as a PNG.
 */
public final class UploadClickListener implements View.OnClickListener {
  public final int id;
  public final CollageDialog dialog;

  public UploadClickListener(CollageDialog collageDialog, int i) {
    this.id = i;
    this.dialog = collageDialog;
  }

  @Override
  public final void onClick(final View view) {
      try {
          switch (this.id) {
              case 0:
                  if (!this.dialog.selectOption(3)) {
                      this.dialog.showFragment(new CornerThicknessFragment(this.dialog));
                  }
                  return;
              default: {
                  String eventName = "collage_upload";
                  ((FirebaseAnalytics) this.dialog.analyticUtil.firebaseAnalytics).logEvent(eventName, null);
                  // Save the collage as a PNG in the cache directory and hand its path to the listener
                  Bitmap bitmap = this.dialog.getCollageBinding().collageCanvasView.getBitmap();
                  Context context = this.dialog.requireContext();
                  // The name is the current time in milliseconds plus ".png", for example
                  // 1234567890123.png.
                  String fileName = System.currentTimeMillis() + ".png";
                  File directory = new File(context.getCacheDir(), "Pictures");
                  // The result of mkdirs is ignored; it returns false when the folder already
                  // exists, and writing still proceeds.
                  directory.mkdirs();
                  FileOutputStream stream = new FileOutputStream(directory + "/" + fileName);
                  // The quality value 100 has no effect for PNG, which is lossless.
                  bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                  // The stream is closed before the path is handed on, so the listener gets a
                  // fully written file.
                  stream.close();
                  String path = directory.getAbsolutePath() + "/" + fileName;
                  SheetDialog.CollageSelectionListener listener = this.dialog.getSelectionListener();
                  if (listener != null) {
                      // The file is written whether or not a listener is set; only the
                      // notification depends on it.
                      listener.onCollageSelectedByKey(path, this.dialog);
                  }
                  return;
              }
          }
      } catch (Throwable thrown) {
          // Rethrows the caught throwable itself, checked or unchecked, without wrapping it.
          throw sneakyThrow(thrown);
      }
  }

  /**
   * The cast to T is erased at runtime, so the throwable is thrown as it is while the compiler
   * treats it as unchecked. The RuntimeException return type only lets the caller write throw.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
  }
}
