/*
 * Hilt entry point that injects dependencies into a TextFeatureStrokeFragment.
 */
package editor.text.widget;

public interface FragmentInjectorI {
    void inject(TextFeatureStrokeFragment textFeatureStrokeFragment);
}
