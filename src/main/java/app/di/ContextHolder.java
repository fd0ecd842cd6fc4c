/*
 * Holds one AppComponent reference and exposes it as a final field.
 */
package app.di;

public final class ContextHolder {
  public final AppComponent singleton;

  public ContextHolder(AppComponent singleton) {
    this.singleton = singleton;
  }

}
