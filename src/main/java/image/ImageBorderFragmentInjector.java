package image;

/**
 * The name under which the application component lists this injector: the fragment's Hilt base casts its component to HiltInjector, so this one extends it.
 */
public interface ImageBorderFragmentInjector extends app.editor.drawable2.HiltInjector {
}
