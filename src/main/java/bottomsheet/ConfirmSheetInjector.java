package bottomsheet;

/**
 * The name under which the application component lists this injector.
 */
public interface ConfirmSheetInjector {
  void injectPurchaseDialog(app.dialog.PurchaseDialog dialog);
}
