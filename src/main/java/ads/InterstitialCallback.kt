/*
 * Receives the load, error, click and dismissal events of one interstitial ad.
 */
package ads

import com.facebook.ads.AdError

interface InterstitialCallback {

    fun onLoaded()
    fun onError(error: AdError)
    fun onClicked()
    fun onDismissed()

}
