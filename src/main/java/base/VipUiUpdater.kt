package base

import android.view.View
import androidx.core.view.isVisible
import app.charu.photo_frame_collage_maker.R
import com.melbera.presentation.screen.main.MainActivity

/**
 * Shows the VIP state in the drawer: a VIP user is offered neither the Pro button nor the VIP item.
 */
class VipUiUpdater(private val activity: MainActivity, private val isVip: Boolean) : Runnable {
    override fun run() {
        val navigationView = activity.binding.navigationView
        navigationView.getHeaderView(0).findViewById<View>(R.id.ProButton).isVisible = !isVip
        navigationView.menu.findItem(R.id.vip_account)?.isVisible = !isVip
    }
}
