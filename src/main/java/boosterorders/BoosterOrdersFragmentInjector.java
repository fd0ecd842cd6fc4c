package boosterorders;

/**
 * The name under which the application component lists this injector.
 */
public interface BoosterOrdersFragmentInjector {
  void onNothingN();
}
