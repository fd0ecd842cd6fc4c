package collagebackground;

/**
 * The name under which the application component lists this injector.
 */
public interface CollageBackgroundFragmentInjector {
  void onNothingO();
}
