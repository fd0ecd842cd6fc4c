/*
 * HiltTextFragment casts the result of g() to this type and calls inject2 to inject
 * DrawableFeatureShadowFragment.
 */
package app.editor.drawable2;

public interface StickerInjector {
    void inject2(DrawableFeatureShadowFragment fragment);
}
