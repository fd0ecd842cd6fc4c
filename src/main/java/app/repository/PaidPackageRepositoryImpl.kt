package app.repository

import android.content.SharedPreferences
import app.charu.photo_frame_collage_maker.R
import app.collections.CollectionUtils
import app.state2.ViewState
import benefit.Benefit
import repository.StateHolder

class PaidPackageRepositoryImpl(private val sharedPreferences: SharedPreferences) : StateHolder {
    override fun getState(): ViewState<List<Benefit>> = ViewState.Success(CollectionUtils.asList(

        Benefit(

            icon = R.drawable.ic_views,
            title = "Views",
            description = "By Real User",
            benefit = sharedPreferences.getString("PAID_VIEW_COUNT", "150-200") ?: "150-200",
            unit = "(Views)"
        ),
        Benefit(

            icon = R.drawable.ic_watch,
            title = "Watch Time",
            description = "By Real User",
            benefit = sharedPreferences.getString("PAID_WATCH_HOUR", "4-5") ?: "4-5)",
            unit = "(Hrs)"
        ),
        Benefit(

            icon = R.drawable.ic_subscribe,
            title = "Subscribe",
            description = "Organic",
            benefit = sharedPreferences.getString("PAID_SUBSCRIBE_COUNT", "20-30") ?: "20-30)",
            unit = "(Subs)"
        ),
        Benefit(

            icon = R.drawable.ic_liked,
            title = "Likes",
            description = "Organic",
            benefit = sharedPreferences.getString("PAID_LIKE_COUNT", "20-30") ?: "20-30)",
            unit = "(Likes)"
        )

    ))
}
