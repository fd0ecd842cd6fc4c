package image;

/**
 * The name under which the application component lists this injector: the fragment's Hilt base casts its component to EraserDialogFragmentInjector, so this one extends it.
 */
public interface ImageFragmentInjector extends app.eraser.EraserDialogFragmentInjector {
}
