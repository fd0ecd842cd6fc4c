/*
 * Hilt entry point that injects dependencies into a TextFeatureBackgroundFragment.
 */
package editor.text.widget;

public interface FragmentInjectorF {
    void inject(TextFeatureBackgroundFragment textFeatureBackgroundFragment);
}
