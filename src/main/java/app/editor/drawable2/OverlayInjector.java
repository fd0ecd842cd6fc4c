/*
 * HiltOverlayFragment casts the result of g() to this type to inject DrawableNudgeFragment.
 */
package app.editor.drawable2;

public interface OverlayInjector {
    void injectDrawableNudgeFragment(DrawableNudgeFragment fragment);
}
