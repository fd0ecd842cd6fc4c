/*
 * Hilt entry point that injects dependencies into a TextShadowFragment.
 */
package editor.text.widget;

public interface FragmentInjectorC {
    void inject(TextShadowFragment textShadowFragment);
}
