package navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference

class MenuNavListener(
    private val weakReference: WeakReference<NavigationBarView>,
    private val navController: NavController,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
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
            // An item matches its destination or any graph that holds it.
            if (destination.hierarchy.any { it.id == item.itemId }) {
                item.isChecked = true
            }
            h++
        }
    }
}
