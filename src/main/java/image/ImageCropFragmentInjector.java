package image;

/**
 * The name under which the application component lists this injector: the fragment's Hilt base casts its component to ViewInjector, so this one extends it.
 */
public interface ImageCropFragmentInjector extends app.editor.drawable2.ViewInjector {
}
