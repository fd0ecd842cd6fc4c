package text;

/**
 * The name under which the application component lists this injector: the fragment's Hilt base casts its component to FragmentInjectorL, so this one extends it, and hands the base's call on to the component's method.
 */
public interface TextStyleFragmentInjector extends editor.text.widget.FragmentInjectorL {
  void injectTextFeatureStyleFragment(editor.text.widget.TextFeatureStyleFragment fragment);
  @Override
  default void inject(editor.text.widget.TextFeatureStyleFragment fragment) {
    injectTextFeatureStyleFragment(fragment);
  }
}
