package collagelayout;

/**
 * The name under which the application component lists this injector.
 */
public interface CollageLayoutFragmentInjector {
  void injectUi(selrevio.ColorPresetsFragment fragment);
}
