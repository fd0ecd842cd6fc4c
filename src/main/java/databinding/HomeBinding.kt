package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.charu.photo_frame_collage_maker.R

/** View binding of fragment_booster_home (as the Android build would generate it). */
class HomeBinding(private val rootView: View) : ViewBinding {
    val toolbar: Toolbar = rootView.findViewById(R.id.toolbar)!!
    val textInputEditText: EditText = rootView.findViewById(R.id.text_input_edit_text)!!
    val btnBoost: View = rootView.findViewById(R.id.btn_boost)!!
    val textBoost: TextView = rootView.findViewById(R.id.text_boost)!!
    val progressIndicator: View = rootView.findViewById(R.id.progress_indicator)!!
    val textBooster: TextView = rootView.findViewById(R.id.text_booster)!!
    val tvBoostCount: TextView = rootView.findViewById(R.id.tv_boost_count)!!
    val tvAccountInfo: TextView = rootView.findViewById(R.id.tv_account_info)!!
    val btnLogin: View = rootView.findViewById(R.id.btn_login)!!
    val btnLogout: View = rootView.findViewById(R.id.btn_logout)!!
    val logoutButton: View = rootView.findViewById(R.id.logout_button)!!
    val logoutText: TextView = rootView.findViewById(R.id.logout_text)!!
    val cardYT: View = rootView.findViewById(R.id.cardYT)!!
    val benefitsView: RecyclerView = rootView.findViewById(R.id.benefits_view)!!
    val shimmerView: View = rootView.findViewById(R.id.shimmer_view)!!
    val loadingView: View = rootView.findViewById(R.id.loading_view)!!
    val contentView: View = rootView.findViewById(R.id.content_view)!!
    val errorView: View = rootView.findViewById(R.id.error_view)!!

    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            HomeBinding(inflater.inflate(R.layout.fragment_booster_home, parent, attach))
    }
}
