package navigation

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.navigation.NavigationBarView
import helpers.NavHelper
import java.lang.ref.WeakReference

class MenuNavListener(
    private val weakReference: WeakReference<NavigationBarView>,
    private val navController: NavController,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination
    ) {
        val view = weakReference.get()
        if (view == null) {
            // The view has been collected, so this listener is no longer needed.
            navController.removeOnDestinationChangedListener(this@MenuNavListener)
            return
        }
        val menu = view.menu
        var h = 0
        val size = menu.size()
        while (h < size) {
            val item = menu.getItem(h)
            if (NavHelper.matchesDestination(destination, item.itemId)) {
                item.isChecked = true
            }
            h++
        }
    }
}
