package image;

/**
 * The name under which the application component lists this injector: the fragment's Hilt base casts its component to OpacityFragmentInjector, so this one extends it.
 */
public interface ImageOpacityFragmentInjector extends app.opacity.OpacityFragmentInjector {
}
