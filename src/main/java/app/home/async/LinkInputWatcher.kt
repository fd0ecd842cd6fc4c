/*
 * Logs an input field's text to the fragment's analyticUtil as a boost_home_video_input event
 * after every edit, so each keystroke sends one event.
 */
package app.home.async

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.velnonor.youtube_booster.presentation.home.HomeFragment

class LinkInputWatcher (private val fragment: HomeFragment): TextWatcher {
    /**
     * Only afterTextChanged acts; this callback and onTextChanged are empty.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val bundle = Bundle().apply {
            // toString on a null Editable gives the text "null", so the bundle always holds a
            // string.
            putString("link", s.toString())
        }
        fragment.analyticUtil.logEvent(bundle, "boost_home_video_input")
    }


}
