package collageedit;

/**
 * The name under which the application component lists this injector: the fragment's Hilt base casts its component to ThicknessFragmentInjector, so this one extends it.
 */
public interface CollageEditFragmentInjector extends app.collage.thickness.ThicknessFragmentInjector {
}
