/*
 * Logs an analytics event with the current video link text each time the link input changes.
 */
package app.boosts

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.velnonor.youtube_booster.presentation.boosts.BoostsFragment

class VideoLinkTextWatcher(private val fragment: BoostsFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        /* no-op */
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        /* no-op */
    }

    override fun afterTextChanged(s: Editable?) {
        // This runs after every edit, so each keystroke logs one event, and a null Editable is
        // logged as the string null.
        Bundle().apply { putString("link", s.toString()) }
            .let {
                fragment.analyticUtils.logEvent(
                    it,
                    "boost_booster_video_input"
                )
            }
    }
}
