package text;

/**
 * The name under which the application component lists this injector: the fragment's Hilt base casts its component to FragmentInjectorD, so this one extends it, and hands the base's call on to the component's method.
 */
public interface TextFontFragmentInjector extends editor.text.widget.FragmentInjectorD {
  void injectTextFontFragment(editor.text.widget.TextFontFragment fragment);
  @Override
  default void inject(editor.text.widget.TextFontFragment fragment) {
    injectTextFontFragment(fragment);
  }
}
