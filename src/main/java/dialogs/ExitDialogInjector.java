package dialogs;

/**
 * The name under which the application component lists this injector.
 */
public interface ExitDialogInjector {
  void onNothingC();
}
