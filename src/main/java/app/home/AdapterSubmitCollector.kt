/*
 * Suspends while passing each paging value to the home fragment adapter's z().
 */
package app.home

import app.paging.combine.a2_2
import com.melbera.presentation.screen.home.HomeFragment

class AdapterSubmitCollector(private val fragmentHome: HomeFragment) {
    suspend operator fun invoke(pagingData: a2_2) = fragmentHome.adapter.z(pagingData)
}
