/*
 * A no-argument callback that opens this app's store page through a view intent.
 */
package me

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.charu.photo_frame_collage_maker.R
import com.melbera.presentation.screen.main.MainActivity

class RateAppAction(val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        try {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(activity.getString(R.string.play_store_intent) + activity.packageName)
                )
            )
        } catch (e: ActivityNotFoundException) {
            // If no app can handle the intent, the error is only printed.
            e.printStackTrace()
        }
    }

}
