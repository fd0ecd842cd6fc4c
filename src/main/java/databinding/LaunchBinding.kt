/*
 * Wraps activity_launch for an activity. inflate() takes no parent, so the layout is inflated with
 * a null root and never attached, leaving the caller to set it as content. Each field is found by
 * id at construction, and !! fails fast on any id the layout lacks.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import app.charu.photo_frame_collage_maker.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/** View binding of activity_launch (as the Android build would generate it). */
class LaunchBinding(private val rootView: View) : ViewBinding {
    val toolbar: Toolbar = rootView.findViewById(R.id.toolbar)!!
    val btnLogin: View = rootView.findViewById(R.id.btn_login)!!
    val textBooster: TextView = rootView.findViewById(R.id.text_booster)!!
    val tierText: TextView = rootView.findViewById(R.id.tier_text)!!
    val signInView: View = rootView.findViewById(R.id.sign_in_view)!!
    val bottomNavView: BottomNavigationView = rootView.findViewById(R.id.bottom_nav_view)!!

    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) = LaunchBinding(inflater.inflate(R.layout.activity_launch, null, false))
    }
}
