package text;

/**
 * The name under which the application component lists this injector: the fragment's Hilt base casts its component to FragmentInjectorQ, so this one extends it, and hands the base's call on to the component's method.
 */
public interface TextFragmentInjector extends editor.text.widget.FragmentInjectorQ {
  void injectFontSizeFragment(editor.text.widget.FontSizeFragment fragment);
  @Override
  default void inject(editor.text.widget.FontSizeFragment fragment) {
    injectFontSizeFragment(fragment);
  }
}
