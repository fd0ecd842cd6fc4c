package text;

/**
 * The name under which the application component lists this injector: the fragment's Hilt base casts its component to FragmentInjectorB, so this one extends it, and hands the base's call on to the component's method.
 */
public interface TextColorFragmentInjector extends editor.text.widget.FragmentInjectorB {
  void injectTextFeatureColorFragment(editor.text.widget.TextFeatureColorFragment fragment);
  @Override
  default void inject(editor.text.widget.TextFeatureColorFragment fragment) {
    injectTextFeatureColorFragment(fragment);
  }
}
