package drawing;

/**
 * The name under which the application component lists this injector.
 */
public interface DrawingFragmentInjector {
  void injectSolidColorFragment(backgroundpicker.BackgroundFragment fragment);
}
