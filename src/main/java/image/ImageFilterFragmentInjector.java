package image;

/**
 * The name under which the application component lists this injector: the fragment's Hilt base casts its component to FilterInjector, so this one extends it.
 */
public interface ImageFilterFragmentInjector extends app.editor.drawable2.FilterInjector {
}
