package text;

/**
 * The name under which the application component lists this injector: the fragment's Hilt base casts its component to FragmentInjectorJ, so this one extends it, and hands the base's call on to the component's method.
 */
public interface TextOpacityFragmentInjector extends editor.text.widget.FragmentInjectorJ {
  void injectTextOpacityFragment(editor.text.widget.TextOpacityFragment fragment);
  @Override
  default void inject(editor.text.widget.TextOpacityFragment fragment) {
    injectTextOpacityFragment(fragment);
  }
}
