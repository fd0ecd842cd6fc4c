package money

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing2.Order
import app.boosts.OrdersAdapter
import app.charu.photo_frame_collage_maker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J31: an order row's menu (SortOrPopupClickListener) opens the reboost popup, whose tap (ItemDeleteClickListener) hands the row's order on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrdersRowMenuTest {
    @Test
    fun rowMenuReboostsThatRowsOrder() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val picked = ArrayList<Order>()
        val adapter = OrdersAdapter { picked.add(it) }
        val orders = listOf("first", "second").mapIndexed { i, title ->
            Order(i, "vid$i", title, "", "2026-01-01", "running", "", 5, 0, 0, 0, 10, 0)
        }
        adapter.items.addAll(orders)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(FrameLayout(activity).apply { addView(list, 1080, 1920) })
        shadowOf(Looper.getMainLooper()).idle()

        list.getChildAt(1).findViewById<android.view.View>(R.id.more).performClick()
        val popup = shadowOf(activity.application).latestPopupWindow
        val reboost = popup.contentView.findViewById<TextView>(R.id.txt_info)
        assertEquals(activity.getString(R.string.booster_reboost), reboost.text.toString())
        reboost.performClick()

        assertEquals(listOf(orders[1]), picked)
        assertFalse(popup.isShowing)
    }
}
