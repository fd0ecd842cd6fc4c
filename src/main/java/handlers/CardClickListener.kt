package handlers

import android.content.Intent
import android.net.Uri
import android.view.View
import com.velnonor.youtube_booster.presentation.home.HomeFragment

/** The booster home's YouTube card (id 5): opens YouTube, where the user picks the video whose link to boost. */
class CardClickListener(val id: Int, private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.analyticUtil.logEvent(null, "boost_home_youtube")
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/")))
    }
}
