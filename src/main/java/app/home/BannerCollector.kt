/*
 * Collects banner URLs from the home view model's state, stores each on the fragment and the
 * adapter, then refreshes the adapter so it redraws with the new URL.
 */
package app.home

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.melbera.presentation.screen.home.HomeFragment
import templates.BannerAdapter

suspend fun collectBanners(fragment: HomeFragment, bannerAdapter: BannerAdapter) {
    // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it on
    // return; the call suspends until the view lifecycle is destroyed.
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.homeViewModel.state.bannerUrls().collect { bannerUrl ->
            fragment.bannerUrl = bannerUrl
            bannerAdapter.setBannerUrl(bannerUrl)
            Log.d("_bannerUrl", "setBannerUrl: ${bannerAdapter.bannerUrl}")
            bannerAdapter.refresh()
        }
    }
}
