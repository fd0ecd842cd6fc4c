package text;

/**
 * The name under which the application component lists this injector: the fragment's Hilt base casts its component to FragmentInjectorM, so this one extends it, and hands the base's call on to the component's method.
 */
public interface TextCurveFragmentInjector extends editor.text.widget.FragmentInjectorM {
  void injectTextPickerDialogFragment(editor.text.widget.TextPickerDialogFragment fragment);
  @Override
  default void inject(editor.text.widget.TextPickerDialogFragment fragment) {
    injectTextPickerDialogFragment(fragment);
  }
}
