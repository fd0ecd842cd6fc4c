package crop;

/**
 * The name under which the application component lists this injector.
 */
public interface CropFragmentInjector {
  void injectPickerFragment(picker.PickerFragment fragment);
}
