package text;

/**
 * The name under which the application component lists this injector: the fragment's Hilt base casts its component to FragmentInjectorK, so this one extends it, and hands the base's call on to the component's method.
 */
public interface TextAlignFragmentInjector extends editor.text.widget.FragmentInjectorK {
  void injectTextAlignmentFragment(editor.text.widget.TextAlignmentFragment fragment);
  @Override
  default void inject(editor.text.widget.TextAlignmentFragment fragment) {
    injectTextAlignmentFragment(fragment);
  }
}
