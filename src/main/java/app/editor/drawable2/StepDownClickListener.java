/*
 * Sends clicks from two DrawableNudgeFragment buttons, chosen by constructor index, to the
 * fragment's move and rotate methods.
 */
package app.editor.drawable2;

import android.view.View;

public final class StepDownClickListener implements View.OnClickListener {
    public final int index;

    public StepDownClickListener(DrawableNudgeFragment drawableNudgeFragment, int index) {
        this.index = index;
        this.fragment = drawableNudgeFragment;
    }

    public final DrawableNudgeFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.index;
        DrawableNudgeFragment drawableNudgeFragment = this.fragment;
        // Index 0 calls moveBy(-5, 0) and any other index calls rotateBy(-5). These mirror
        // SeekClickListener's calls, which use +5.
        switch (index) {
            case 0:
                drawableNudgeFragment.moveBy(-5, 0);
                return;
            default:
                drawableNudgeFragment.rotateBy(-5);
                return;
        }
    }
}
