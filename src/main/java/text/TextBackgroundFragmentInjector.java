package text;

/**
 * The name under which the application component lists this injector: the fragment's Hilt base casts its component to FragmentInjectorF, so this one extends it, and hands the base's call on to the component's method.
 */
public interface TextBackgroundFragmentInjector extends editor.text.widget.FragmentInjectorF {
  void injectTextFeatureBackgroundFragment(editor.text.widget.TextFeatureBackgroundFragment fragment);
  @Override
  default void inject(editor.text.widget.TextFeatureBackgroundFragment fragment) {
    injectTextFeatureBackgroundFragment(fragment);
  }
}
