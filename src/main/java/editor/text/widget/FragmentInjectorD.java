/*
 * Hilt entry point that injects dependencies into a TextFontFragment.
 */
package editor.text.widget;

public interface FragmentInjectorD {
    void inject(TextFontFragment textFontFragment);
}
