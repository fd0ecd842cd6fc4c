/*
 * Fab listener whose callback a sets the button's translationX to the bar's z result for
 * fabTranslation. It then calls the button's m with a nested listener and true.
 */
package bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Moves the hidden fab to the bar's translation for the given value and shows it again.
 */
 public final class BottomAppBarFabListener extends FloatingActionButton.a_2 {
    /**
     * Passed to the bar's z on each callback; the result of z, not this value, becomes the fab's
     * translationX.
     */
    public final int fabTranslation;
    public final BottomAppBar bottomAppBar;

    public BottomAppBarFabListener(BottomAppBar bottomAppBar, int fabTranslation) {
        this.bottomAppBar = bottomAppBar;
        this.fabTranslation = fabTranslation;
    }

    @Override
    public final void a(FloatingActionButton fab) {
        fab.setTranslationX(bottomAppBar.z(fabTranslation));
        fab.m(
                new FloatingActionButton.a_2() {
                    @Override
                    public final void b() {
                        BottomAppBar bar = bottomAppBar;
                        int classInit = BottomAppBar.u0;
                        bar.getClass();
                    }
                },
                true);
    }
}
