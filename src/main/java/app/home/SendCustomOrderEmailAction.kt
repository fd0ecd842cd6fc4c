/*
 * Logs a home_custom_order event and opens a chooser for writing a custom order email in any app
 * that handles mailto links.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.net.Uri
import com.melbera.presentation.screen.home.HomeFragment

class SendCustomOrderEmailAction(private val fragmentHome: HomeFragment) : () -> Unit {
    override operator fun invoke() {
        fragmentHome.analyticUtil.logEvent(null, "home_custom_order")
        val sendIntent = Intent(Intent.ACTION_SENDTO).apply {
            val subject = "Custom Order"
            // Uri.encode turns the subject's space into %20 so the mailto URI stays valid.
            data = Uri.parse(
                "mailto:orders@photostudio.example?cc=&subject=${Uri.encode(subject)}"
            )
        }

        // Returns silently when there is no activity or no app can handle the intent, so
        // startActivity is never called without a handler.
        sendIntent.resolveActivity(fragmentHome.activity?.packageManager ?: return) ?: return

        fragmentHome.startActivity(Intent.createChooser(sendIntent, "Send Email..."))
    }
}
