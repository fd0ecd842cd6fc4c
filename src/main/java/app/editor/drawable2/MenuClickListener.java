package app.editor.drawable2;

import android.view.View;

/**
 * Shared by three buttons. Index 0 dismisses, 1 nudges by (0, 5), and any other value scales by
 * 1.2.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final int index;

    public MenuClickListener(DrawableNudgeFragment drawableNudgeFragment, int index) {
        this.index = index;
        this.fragment = drawableNudgeFragment;
    }

    public final DrawableNudgeFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.index;
        DrawableNudgeFragment drawableNudgeFragment = this.fragment;
        switch (index) {
            case 0:
                drawableNudgeFragment.I().R(zf.s_2.a(DrawableNudgeFragment.class).b());
                // The coroutine is launched only after the R call on I() has returned.
                androidx.activity.n.u(androidx.activity.m_2.r(drawableNudgeFragment.K()), null, 0, new NudgeDismissCoroutine(drawableNudgeFragment, null), 3);
                return;
            case 1:
                drawableNudgeFragment.nudge(0, 5);
                return;
            default:
                drawableNudgeFragment.scale(1.2);
                return;
        }
    }
}
