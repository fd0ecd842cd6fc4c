/*
 * Sends clicks from two DrawableNudgeFragment buttons, chosen by constructor index, to the
 * fragment's move and zoom methods.
 */
package app.editor.drawable2;

import android.view.View;

public final class ScaleClickListener implements View.OnClickListener {
    public final int index;

    public ScaleClickListener(DrawableNudgeFragment drawableNudgeFragment, int index) {
        this.index = index;
        this.fragment = drawableNudgeFragment;
    }

    public final DrawableNudgeFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.index;
        DrawableNudgeFragment drawableNudgeFragment = this.fragment;
        // Index 0 calls moveBy(0, -5), the opposite sign of MenuClickListener's index 1. Every
        // other index calls zoomBy(0.8).
        switch (index) {
            case 0:
                drawableNudgeFragment.moveBy(0, -5);
                return;
            default:
                drawableNudgeFragment.zoomBy(0.8);
                return;
        }
    }
}
