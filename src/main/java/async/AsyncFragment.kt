package async

import app.ui.hilt.EntryPointFragment
import boosterhome.BoosterHomeFragmentInjector
import com.velnonor.youtube_booster.presentation.home.HomeFragment

/** Hilt's base of the booster's HomeFragment: the shared entry-point base, injecting through BoosterHomeFragmentInjector. */
abstract class AsyncFragment : EntryPointFragment() {
    override fun inject(component: Any) =
        (component as BoosterHomeFragmentInjector).injectVelnonorHomeFragment(this as HomeFragment)
}
