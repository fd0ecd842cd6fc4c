package home;

import com.melbera.presentation.screen.home.HomeFragment;

/** The fragment component's injection of HomeFragment. */
public interface HomeFragmentInjector {
    void injectHomeFragment(HomeFragment fragment);
}
