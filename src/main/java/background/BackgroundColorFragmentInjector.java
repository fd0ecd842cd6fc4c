package background;

/**
 * The name under which the application component lists this injector.
 */
public interface BackgroundColorFragmentInjector {
  void injectBackgroundSheetFragment(app.background2.BackgroundSheetFragment fragment);
}
