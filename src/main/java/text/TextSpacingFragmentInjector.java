package text;

/**
 * The name under which the application component lists this injector: the fragment's Hilt base casts its component to FragmentInjectorH, so this one extends it, and hands the base's call on to the component's method.
 */
public interface TextSpacingFragmentInjector extends editor.text.widget.FragmentInjectorH {
  void injectTextSpacingFragment(editor.text.widget.TextSpacingFragment fragment);
  @Override
  default void inject(editor.text.widget.TextSpacingFragment fragment) {
    injectTextSpacingFragment(fragment);
  }
}
