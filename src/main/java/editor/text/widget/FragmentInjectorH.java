/*
 * Hilt entry point that injects dependencies into a TextSpacingFragment.
 */
package editor.text.widget;

public interface FragmentInjectorH {
    void inject(TextSpacingFragment textSpacingFragment);
}
