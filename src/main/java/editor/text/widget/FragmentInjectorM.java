package editor.text.widget;

/**
 * HiltComponentFragment casts its generatedComponent() to this; its injected flag allows one call.
 */
public interface FragmentInjectorM {
    void inject(TextPickerDialogFragment textPickerDialogFragment);
}
