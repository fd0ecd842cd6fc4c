package app.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the editor's resource sheet (bottom_sheet_resource): b the root, c the sheet,
 * d the tab content container, e the tab list, f the drag handle.
 */
public final class ColorPickerBinding implements ViewBinding {
    public final int variant;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;

    public ColorPickerBinding(View b, View c, View d, View e, View f, int variant) {
        this.variant = variant;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    @Override
    public View getRoot() {
        return b;
    }
}
