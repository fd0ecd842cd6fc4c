package navigation

import android.app.Activity
import android.content.Intent
import com.melbera.presentation.screen.main.MainActivity

/**
 * A delayed navigation step; [id] 2 leaves the splash for the main screen, handing on `Intent_for`.
 */
class NavigationRunnable(private val id: Int, private val activity: Activity) : Runnable {
    override fun run() {
        when (id) {
            2 -> {
                val intent = Intent(activity, MainActivity::class.java)
                intent.putExtra("Intent_for", activity.intent.getStringExtra("Intent_for"))
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }
}
