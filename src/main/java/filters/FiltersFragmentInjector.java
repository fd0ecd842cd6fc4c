package filters;

/**
 * The name under which the application component lists this injector: the fragment's Hilt base casts its component to BlurInjector, so this one extends it.
 */
public interface FiltersFragmentInjector extends app.editor.drawable2.BlurInjector {
}
