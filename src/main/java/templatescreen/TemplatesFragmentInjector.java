package templatescreen;

/**
 * The name under which the application component lists this injector.
 */
public interface TemplatesFragmentInjector {
}
