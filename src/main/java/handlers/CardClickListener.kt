package handlers

import android.content.Intent
import android.net.Uri
import android.view.View
import com.velnonor.youtube_booster.presentation.home.HomeFragment

/** Click handlers of the booster home; [kind] 5 is the YouTube card, which opens YouTube. */
class CardClickListener(private val kind: Int, private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 5) fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/")))
    }
}
