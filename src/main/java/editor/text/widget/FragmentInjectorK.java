/*
 * Hilt entry point that injects dependencies into a TextAlignmentFragment.
 */
package editor.text.widget;

public interface FragmentInjectorK {
    void inject(TextAlignmentFragment textAlignmentFragment);
}
