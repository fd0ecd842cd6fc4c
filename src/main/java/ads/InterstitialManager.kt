/*
 * Loads an interstitial ad and passes its load, error, click and dismissal events to the current
 * callback, dropping display and impression events. The listener reads callback only when each
 * event fires, so the callback can be set or replaced after loading starts.
 */
package ads

import android.content.Context

import app.charu.photo_frame_collage_maker.R

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

class InterstitialManager(private val context: Context) {

    private var mInterstitialAd: InterstitialAd? = null
    /**
     * When null, every event passed on from the ad is discarded.
     */
    var callback: InterstitialCallback? = null

    fun loadAd() {
        // Destroys the previous ad first, so repeated calls keep only one live instance.
        mInterstitialAd?.destroy()
        mInterstitialAd =
            InterstitialAd(context, context.getString(R.string.admob_interstitial_id))

        val loadAdConfig = mInterstitialAd!!.buildLoadAdConfig()
            .withAdListener(object : InterstitialAdListener {


                override fun onInterstitialDisplayed(ad: Ad) {
                    //ignore
                }

                override fun onInterstitialDismissed(ad: Ad) {
                    callback?.onDismissed()
                }

                override fun onError(ad: Ad, adError: AdError) {
                    callback?.onError(adError)
                }

                override fun onAdLoaded(ad: Ad) {
                    callback?.onLoaded()
                }

                override fun onAdClicked(ad: Ad) {
                    callback?.onClicked()
                }

                override fun onLoggingImpression(ad: Ad) {
                    //ignore
                }

            }).build()
        mInterstitialAd!!.loadAd(loadAdConfig)
    }

}
