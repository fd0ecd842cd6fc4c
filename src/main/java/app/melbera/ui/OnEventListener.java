/*
 * Callback contract that hands the CollageDialog raising an event to its implementer.
 */
package app.melbera.ui;

public interface OnEventListener {

  void onEvent(CollageDialog dialog);
}
