package bottomsheet;

/**
 * The name under which the application component lists this injector.
 */
public interface ExportSheetInjector {
  void injectSaveImageDialogFragment(app.dialog.SaveImageDialogFragment fragment);
}
