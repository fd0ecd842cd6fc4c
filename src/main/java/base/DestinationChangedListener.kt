package base

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.melbera.presentation.screen.main.MainActivity

/**
 * Shows the main screen's bottom bar on its own destinations and hides it elsewhere.
 */
class DestinationChangedListener(private val activity: MainActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val bottomNavView = activity.binding.bottomNavView
        bottomNavView.isVisible = bottomNavView.menu.findItem(destination.id) != null
    }
}
