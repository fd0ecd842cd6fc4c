package navigation2

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.charu.photo_frame_collage_maker.R
import fragmentnavigation.BaseFragmentNavigator
import navigation.BaseNavigator
import navigation.Destination
import navigation.NavigationOptions

/**
 * Registered as "keep_state_fragment". Fragments are detached and re-attached rather than
 * replaced, so returning to a destination reuses its fragment.
 */
@BaseNavigator.NavigatorName("keep_state_fragment")
class KeepStateNavigator(
     val context: Context,
     val fragmentManager: FragmentManager)
    : BaseFragmentNavigator(context,fragmentManager,R.id.nav_host_fragment) {

    val containerId = R.id.nav_host_fragment

    override fun navigate(destination: Destination, args: Bundle?, navOptions: NavigationOptions?, navigatorExtras: BaseNavigator.NavigationExtras?): Destination? {
        val newDestination=(destination  as BaseFragmentNavigator.FragmentDestination)
        // The destination id is the tag, so D(tag) finds a fragment already added for the same
        // destination instead of creating another.
        val tag=newDestination.id.toString()
        val transaction=BackStackRecord(fragmentManager)
        val currentFragment=fragmentManager.w
        val transactionManager=transaction.q
        // Becomes true only when no fragment is current, and only then is the destination
        // returned.
        var initialNavigate = false
        if(currentFragment!=null){
            // detach the current fragment so that its state is kept
            val attachedManager=currentFragment.G
            if(attachedManager!=null && attachedManager!==transactionManager){
                throw IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment "
                        + currentFragment.toString() + " is already attached to a FragmentManager.")
            }
            transaction.b(FragmentTransaction.Op(6,currentFragment))
        } else {
            initialNavigate = true
        }
        var destFragment=fragmentManager.D(tag)
        if(destFragment==null){
            val factory=fragmentManager.F()
            context.classLoader
            val className =newDestination.className
                ?: throw IllegalStateException("Fragment class was not set")
            destFragment=factory.a(className)
            transaction.e(containerId,destFragment,tag,1)
        } else {
            // re-attach the fragment that already exists
            transaction.b(FragmentTransaction.Op(7,destFragment))

        }
        var result: Destination? = null
        try {
            transaction.l(destFragment)
            transaction.p = true
            transaction.d()
            transactionManager.y(transaction,false)
            // Later navigations return null, and so does any exception thrown while committing.
            result = if(initialNavigate)newDestination else null
        } catch (e: Exception) {
        }
        return result
    }
}
