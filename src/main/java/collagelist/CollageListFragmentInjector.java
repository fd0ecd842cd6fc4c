package collagelist;

/**
 * The name under which the application component lists this injector: the fragment's Hilt base casts its component to OnEventListener, so this one extends it, and hands the base's call on to the component's method.
 */
public interface CollageListFragmentInjector extends app.melbera.ui.OnEventListener {
  void injectCollageDialog(app.melbera.ui.CollageDialog collageDialog);
  @Override
  default void onEvent(app.melbera.ui.CollageDialog collageDialog) {
    injectCollageDialog(collageDialog);
  }
}
