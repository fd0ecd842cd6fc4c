package image;

/**
 * The name under which the application component lists this injector: the fragment's Hilt base casts its component to StickerInjector, so this one extends it.
 */
public interface ImageShadowFragmentInjector extends app.editor.drawable2.StickerInjector {
}
