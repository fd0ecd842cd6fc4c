/*
 * Handles a picked Unsplash image by logging an analytics event and, when a background layer is
 * selected, applying its drawable and requesting its download link.
 */
package app.background2

import android.graphics.drawable.Drawable
import androidx.activity.m_2
import app.unsplash.UnsplashImage

internal class BackgroundSelectedAction(
    private val fragment: BackgroundSheetFragment,
) : (Drawable, UnsplashImage) -> Unit {

    override fun invoke(drawable: Drawable, unsplashData: UnsplashImage) {

        fragment.analyticUtil.logEvent(null, "template_background_unsplash")

        if (fragment.selectedLayer != null) {
            fragment.applyBackground(drawable = drawable)
            fragment.backgroundViewModel.getUnsplashDownloadLink(unsplashData.links.download_location)
        } else {
            // With no selected layer nothing is applied, and the message goes to m_2.C only while
            // the fragment has a context.
            fragment.context?.let { m_2.C(it, "Select background from canvas first.") }
        }
    }

}
