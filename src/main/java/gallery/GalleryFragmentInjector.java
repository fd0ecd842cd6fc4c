package gallery;

/**
 * The name under which the application component lists this injector: the fragment's Hilt base casts its component to FragmentInjector, so this one extends it.
 */
public interface GalleryFragmentInjector extends app.gallery.FragmentInjector {
}
