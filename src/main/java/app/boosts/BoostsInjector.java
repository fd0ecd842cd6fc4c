/*
 * Contract that the fragment component implements to supply a BoostsFragment's dependencies.
 */
package app.boosts;

import com.velnonor.youtube_booster.presentation.boosts.BoostsFragment;

public interface BoostsInjector {
    void injectBoostsFragment(BoostsFragment boostsFragment);
}
