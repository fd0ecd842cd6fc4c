package boosts;

/**
 * The name under which the application component lists this injector: the fragment's Hilt base casts its component to BoostsInjector, so this one extends it.
 */
public interface BoostsFragmentInjector extends app.boosts.BoostsInjector {
}
