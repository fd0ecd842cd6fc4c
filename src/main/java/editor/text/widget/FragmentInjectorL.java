/*
 * Hilt entry point that injects dependencies into a TextFeatureStyleFragment.
 */
package editor.text.widget;

public interface FragmentInjectorL {
    void inject(TextFeatureStyleFragment textFeatureStyleFragment);
}
