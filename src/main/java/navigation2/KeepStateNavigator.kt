package navigation2

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import app.charu.photo_frame_collage_maker.R

/**
 * Registered as "keep_state_fragment". Fragments are detached and re-attached rather than
 * replaced, so returning to a destination reuses its fragment.
 */
@Navigator.Name("keep_state_fragment")
class KeepStateNavigator(
     val context: Context,
     val fragmentManager: FragmentManager)
    : FragmentNavigator(context,fragmentManager,R.id.nav_host_fragment) {

    val containerId = R.id.nav_host_fragment

    // FragmentNavigator replaces Navigator's list form; this restores it so each entry goes through
    // navigate below. Each entry is pushed, so the NavController (and the bottom bar) follows the tab shown.
    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) {
        entries.forEach { entry -> navigate(entry.destination as Destination, entry.arguments, navOptions, navigatorExtras); state.push(entry) }
    }

    // The tab below the popped entries is re-attached (back, or a bottom-bar switch that pops up to the start).
    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        state.pop(popUpTo, savedState)
        state.backStack.value.lastOrNull()?.let { navigate(it.destination as Destination, it.arguments, null, null) }
    }

    // Re-selecting the tab shown keeps its fragment.
    override fun onLaunchSingleTop(backStackEntry: NavBackStackEntry) = state.onLaunchSingleTop(backStackEntry)

    @Suppress("OVERRIDE_DEPRECATION")
    override fun navigate(destination: Destination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?): NavDestination? {
        val newDestination=(destination  as FragmentNavigator.Destination)
        // The destination id is the tag, so findFragmentByTag(tag) finds a fragment already added for the same
        // destination instead of creating another.
        val tag=newDestination.id.toString()
        val transaction=fragmentManager.beginTransaction()
        val currentFragment=fragmentManager.primaryNavigationFragment
        // Becomes true only when no fragment is current, and only then is the destination
        // returned.
        var initialNavigate = false
        if(currentFragment!=null){
            // detach the current fragment so that its state is kept
            val attachedManager=currentFragment.parentFragmentManager
            if(attachedManager!==fragmentManager){
                throw IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment "
                        + currentFragment.toString() + " is already attached to a FragmentManager.")
            }
            transaction.detach(currentFragment)
        } else {
            initialNavigate = true
        }
        var destFragment=fragmentManager.findFragmentByTag(tag)
        if(destFragment==null){
            val factory=fragmentManager.fragmentFactory
            val className =newDestination.className
                ?: throw IllegalStateException("Fragment class was not set")
            destFragment=factory.instantiate(context.classLoader, className)
            transaction.add(containerId,destFragment,tag)
        } else {
            // re-attach the fragment that already exists
            transaction.attach(destFragment)

        }
        var result: NavDestination? = null
        try {
            transaction.setPrimaryNavigationFragment(destFragment)
            transaction.setReorderingAllowed(true)
            // After the state is saved (the app left mid-navigation) the switch is committed all the same.
            if (fragmentManager.isStateSaved) transaction.commitNowAllowingStateLoss() else transaction.commitNow()
            // Later navigations return null; an exception thrown while committing is passed on to the caller.
            result = if(initialNavigate)newDestination else null
        } catch (e: Exception) {
            throw e
        }
        return result
    }
}
