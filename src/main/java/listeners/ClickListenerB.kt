package listeners

import android.content.Intent
import android.view.View
import com.melbera.presentation.screen.main.MainActivity
import com.velnonor.youtube_booster.presentation.launch.LaunchActivity

/**
 * Click dispatcher; [action] 23 opens the booster from the main screen.
 */
class ClickListenerB(private val action: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            23 -> {
                val activity = target as MainActivity
                activity.startActivity(Intent(activity, LaunchActivity::class.java))
            }
        }
    }
}
