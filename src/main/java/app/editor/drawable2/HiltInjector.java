package app.editor.drawable2;

/**
 * HiltEditorFragment casts its g() result to this to inject DrawableFeatureSelreVio.
 */
public interface HiltInjector {
    void injectDrawableFeatureSelreVio(DrawableFeatureSelreVio fragment);
}
