package bottomsheet;

/**
 * The name under which the application component lists this injector.
 */
public interface OptionsSheetInjector {
  void injectOptionsSheetFragment(sheet.OptionsSheetFragment fragment);
}
