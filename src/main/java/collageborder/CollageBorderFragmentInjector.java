package collageborder;

/**
 * The name under which the application component lists this injector: the fragment's Hilt base casts its component to CornerThicknessFragmentInjector, so this one extends it.
 */
public interface CollageBorderFragmentInjector extends collage.corner.CornerThicknessFragmentInjector {
}
