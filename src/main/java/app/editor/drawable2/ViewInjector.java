/*
 * BaseHiltFragment casts its generatedComponent() to this type in onAttach to inject
 * DrawableCropFragment.
 */
package app.editor.drawable2;

public interface ViewInjector {
    void injectDrawableCropFragment(DrawableCropFragment fragment);
}
