/*
 * HiltFilterFragment casts the result of g() to this type to inject
 * DrawableFeatureOpacityFragment.
 */
package app.editor.drawable2;

public interface FilterInjector {
    void injectDrawableFeatureOpacityFragment(DrawableFeatureOpacityFragment fragment);
}
