/*
 * Hilt entry point that injects dependencies into a FontSizeFragment.
 */
package editor.text.widget;

public interface FragmentInjectorQ {
    void inject(FontSizeFragment fontSizeFragment);
}
