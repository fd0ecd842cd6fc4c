package boosterhome;

/**
 * The name under which the application component lists this injector.
 */
public interface BoosterHomeFragmentInjector {
  void injectVelnonorHomeFragment(com.velnonor.youtube_booster.presentation.home.HomeFragment fragment);
}
