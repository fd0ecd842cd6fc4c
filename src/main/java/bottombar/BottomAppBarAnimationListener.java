/*
 * Animator listener for a bottom app bar. When an animation finishes without being cancelled, it
 * applies any pending menu and then calls the bar's D with the menu view, the offset and two
 * direction flags.
 */
package bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * An {@link AnimatorListenerAdapter} that is used to translate the {@link ActionMenuView} that
 * belongs to the {@link BottomAppBar}
 */
 public final class BottomAppBarAnimationListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;
    public final ActionMenuView menuView;
    public final int translationOffset;
    public final boolean animatingIn;

    /**
     * Set on cancel. Animator also calls onAnimationEnd after a cancel, and this flag turns that
     * end call into a no-op.
     */
    public boolean cancelled;

    public BottomAppBarAnimationListener(
            BottomAppBar bottomAppBar, ActionMenuView menuView, int translationOffset, boolean animate) {
        this.bottomAppBar = bottomAppBar;
        this.menuView = menuView;
        this.translationOffset = translationOffset;
        this.animatingIn = animate;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            int pendingMenu = bottomAppBar.r0;
            // Captured before r0 is reset, so it records whether a menu was pending when the
            // animation ended.
            boolean isAnimatingIn = pendingMenu != 0;
            // Swap in the pending menu before the menu view is moved.
            if (pendingMenu != 0) {
                bottomAppBar.r0 = 0;
                bottomAppBar.getMenu().clear();
                bottomAppBar.l(pendingMenu);
            }
            bottomAppBar.D(
                    menuView, translationOffset, animatingIn, isAnimatingIn);
        }
    }
}
