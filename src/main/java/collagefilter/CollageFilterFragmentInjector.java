package collagefilter;

/**
 * The name under which the application component lists this injector.
 */
public interface CollageFilterFragmentInjector {
  void onNothingQ();
}
