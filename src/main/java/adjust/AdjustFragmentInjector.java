package adjust;

/**
 * The name under which the application component lists this injector: the fragment's Hilt base casts its component to OverlayInjector, so this one extends it.
 */
public interface AdjustFragmentInjector extends app.editor.drawable2.OverlayInjector {
}
