/*
 * Wraps the booster_home layout. Property initializers run in declaration order during
 * construction, looking up every child view by id, and the !! on each makes a missing id fail
 * there rather than later. A second group of fields gives some of the same view objects other
 * names, so both names refer to one view. inflate() builds the tree detached and attaches it only
 * when asked and a parent exists.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.charu.photo_frame_collage_maker.R
import com.google.android.material.appbar.MaterialToolbar

/** View binding of booster_home, the booster's home screen (as the Android build would generate it). */
class HomeBinding(private val rootView: View) : ViewBinding {
    @JvmField val toolbar: MaterialToolbar = rootView.findViewById(R.id.toolbar)!!
    @JvmField val shimmerView: View = rootView.findViewById(R.id.shimmer_view)!!
    @JvmField val loadingView: View = rootView.findViewById(R.id.loading_view)!!
    @JvmField val errorView: View = rootView.findViewById(R.id.error_view)!!
    @JvmField val contentView: View = rootView.findViewById(R.id.content_view)!!
    @JvmField val textBooster: TextView = rootView.findViewById(R.id.text_booster)!!
    @JvmField val tvBoostCount: TextView = rootView.findViewById(R.id.tv_boost_count)!!
    @JvmField val tvAccountInfo: TextView = rootView.findViewById(R.id.tv_account_info)!!
    @JvmField val btnLogin: View = rootView.findViewById(R.id.btn_login)!!
    @JvmField val btnLogout: View = rootView.findViewById(R.id.btn_logout)!!
    @JvmField val logoutButton: View = rootView.findViewById(R.id.logout_button)!!
    @JvmField val logoutText: TextView = rootView.findViewById(R.id.logout_text)!!
    @JvmField val cardYT: View = rootView.findViewById(R.id.cardYT)!!
    @JvmField val textInputEditText: EditText = rootView.findViewById(R.id.text_input_edit_text)!!
    @JvmField val btnBoost: View = rootView.findViewById(R.id.btn_boost)!!
    @JvmField val textBoost: TextView = rootView.findViewById(R.id.text_boost)!!
    @JvmField val progressIndicator: View = rootView.findViewById(R.id.progress_indicator)!!
    @JvmField val benefitsView: RecyclerView = rootView.findViewById(R.id.benefits_view)!!
    /** The views under the names the boost and sign-out taps (the dispatchers' cases 2 and 6) use: the link field, the account
     * label and details that show only when signed in, and the sign-in and sign-out buttons. */
    @JvmField val inputText: EditText = textInputEditText
    /**
     * accountView is the text_booster view and signOutView is logout_button, not btn_logout.
     * Changing an alias changes which view its callers touch.
     */
    @JvmField val accountView: View = textBooster
    @JvmField val accountDetailsView: View = tvAccountInfo
    @JvmField val signInView: View = btnLogin
    @JvmField val signOutView: View = logoutButton

    override fun getRoot() = rootView

    companion object {
        /**
         * With a null parent the safe call skips addView even when attachToParent is true, and
         * LayoutInflater then creates no layout params for the root.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            HomeBinding(inflater.inflate(R.layout.booster_home, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
