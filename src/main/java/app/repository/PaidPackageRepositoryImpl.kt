/*
 * Builds the paid package's four benefits: views, watch time, subscribers and likes. Each count is
 * read from SharedPreferences, and the list is always returned as ViewState.Success.
 */
package app.repository

import android.content.SharedPreferences
import app.charu.photo_frame_collage_maker.R
import app.state2.ViewState
import benefit.Benefit
import repository.StateHolder

class PaidPackageRepositoryImpl(private val sharedPreferences: SharedPreferences) : StateHolder {
    /**
     * The list is rebuilt, and the preferences re-read, on every call, so saved counts show up at
     * once.
     */
    override fun getState(): ViewState<List<Benefit>> = ViewState.Success(listOf(

        Benefit(

            icon = R.drawable.ic_views,
            title = "Views",
            subTitle = "By Real User",
            count = sharedPreferences.getString("PAID_VIEW_COUNT", "150-200") ?: "150-200",
            countType = "(Views)"
        ),
        Benefit(

            icon = R.drawable.ic_watch,
            title = "Watch Time",
            subTitle = "By Real User",
            count = sharedPreferences.getString("PAID_WATCH_HOUR", "4-5") ?: "4-5)",
            countType = "(Hrs)"
        ),
        Benefit(

            icon = R.drawable.ic_subscribe,
            title = "Subscribe",
            subTitle = "Organic",
            count = sharedPreferences.getString("PAID_SUBSCRIBE_COUNT", "20-30") ?: "20-30)",
            countType = "(Subs)"
        ),
        Benefit(

            icon = R.drawable.ic_liked,
            title = "Likes",
            subTitle = "Organic",
            count = sharedPreferences.getString("PAID_LIKE_COUNT", "20-30") ?: "20-30)",
            countType = "(Likes)"
        )

    ))
}
