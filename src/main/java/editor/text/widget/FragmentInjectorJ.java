/*
 * Hilt entry point that injects dependencies into a TextOpacityFragment.
 */
package editor.text.widget;

public interface FragmentInjectorJ {
    void inject(TextOpacityFragment textOpacityFragment);
}
