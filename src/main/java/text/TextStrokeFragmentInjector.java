package text;

/**
 * The name under which the application component lists this injector: the fragment's Hilt base casts its component to FragmentInjectorI, so this one extends it, and hands the base's call on to the component's method.
 */
public interface TextStrokeFragmentInjector extends editor.text.widget.FragmentInjectorI {
  void injectTextFeatureStrokeFragment(editor.text.widget.TextFeatureStrokeFragment fragment);
  @Override
  default void inject(editor.text.widget.TextFeatureStrokeFragment fragment) {
    injectTextFeatureStrokeFragment(fragment);
  }
}
