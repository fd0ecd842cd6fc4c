package text;

/**
 * The name under which the application component lists this injector: the fragment's Hilt base casts its component to FragmentInjectorC, so this one extends it, and hands the base's call on to the component's method.
 */
public interface TextShadowFragmentInjector extends editor.text.widget.FragmentInjectorC {
  void injectTextShadowFragment(editor.text.widget.TextShadowFragment fragment);
  @Override
  default void inject(editor.text.widget.TextShadowFragment fragment) {
    injectTextShadowFragment(fragment);
  }
}
