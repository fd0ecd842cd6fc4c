/*
 * HiltStickerFragment casts the result of g() to this type to inject DrawableFeatureHueFragment.
 */
package app.editor.drawable2;

public interface BlurInjector {
    void injectHueFragment(DrawableFeatureHueFragment fragment);
}
