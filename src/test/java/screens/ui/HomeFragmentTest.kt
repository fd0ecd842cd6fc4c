package screens.ui

import android.content.Context
import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import screens.homeConfig
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import app.usecase.TemplateCacheUseCase
import app.usecase.TemplateFavoriteUseCase
import app.usecase.TemplateQueryUseCase
import app.viewmodel.DelegatingHolder
import com.melbera.presentation.screen.home.HomeFragment
import com.melbera.presentation.screen.home.HomeViewModel
import com.melbera.presentation.screen.main.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.SharedPrefsHolder
import screens.FakeTemplateApi
import screens.awaitUntil
import screens.template
import ui.model.TemplateListScreenArgs

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class HomeFragmentTest {
    private val api = FakeTemplateApi(listOf(template(1, 10, "cat"), template(2, 10, "dog"), template(3, 20, "car")))

    private fun start(sessions: Int): Pair<HostActivity, HomeFragment> {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE)
        prefs.edit().putInt("SESSION_COUNT", sessions).putString("HOME_BANNER_PHOTO_FRAME", BANNER).commit()
        TestGraph.viewModels = mapOf(
            HomeViewModel::class.java to { HomeViewModel(TemplateQueryUseCase(api, 1), TemplateFavoriteUseCase(api, 1), TemplateCacheUseCase(api, 0), homeConfig(prefs)) },
            MainViewModel::class.java to { mainViewModel() })
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        TestGraph.inject = {
            (it as HomeFragment).analyticUtil = analytics()
            it.sharedPref = SharedPrefsHolder(prefs)
        }
        val fragment = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    private val BANNER = "https://img.example/banner.png"

    @Test
    fun homeShowsCategoriesWhoseSeeAllAndTemplatesOpenTheirScreens() {
        val (activity, fragment) = start(sessions = 1)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.categories_view)
        fun layout() { list.measure(0, 0); list.layout(0, 0, 320, 4000) }
        fun rows() = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filterIsInstance<templates.TemplateAdapter.TemplateViewHolder>()
        awaitUntil { layout(); rows().size == 2 }
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.shimmer_effect).visibility)
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.retry_button).visibility)
        assertNull(activity.supportFragmentManager.findFragmentByTag("DownloadDialog"))
        assertEquals(BANNER, ((list.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters[0] as templates.BannerAdapter).bannerUrl)

        val first = rows()[0].binding
        assertEquals("Category 10", first.categoryTitle.text)
        first.seeAllButton.performClick()
        val seeAll = shadowOf(activity).nextStartedActivity
        assertEquals("com.melbera.presentation.screen.template.TemplatesActivity", seeAll.component!!.className)
        val args = seeAll.getBundleExtra("bundle")!!.getParcelable<TemplateListScreenArgs>("args")!!
        assertEquals(10L, args.categoryId)

        val cells = first.templatesView as RecyclerView
        cells.measure(0, 0); cells.layout(0, 0, 2000, 400)
        assertEquals(3, cells.adapter!!.itemCount)
        cells.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(2L, shadowOf(activity).nextStartedActivity.getLongExtra("TEMPLATE_ID", -1))
        cells.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.see_all).performClick()
        assertEquals(10L, shadowOf(activity).nextStartedActivity.getBundleExtra("bundle")!!.getParcelable<TemplateListScreenArgs>("args")!!.categoryId)

        val mail = android.content.ComponentName("mail.app", "mail.app.Compose")
        shadowOf(activity.packageManager).addActivityIfNotPresent(mail)
        shadowOf(activity.packageManager).addIntentFilterForActivity(mail,
            android.content.IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        list.scrollToPosition(list.adapter!!.itemCount - 1); layout()
        val footer = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .first { it is templates.FooterAdapter.FooterViewHolder }
        footer.itemView.performClick()
        val order = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:orders@photostudio.example?cc=&subject=Custom%20Order", order.data.toString())

        fragment.requireView().findViewById<View>(R.id.fab_add).performClick()
        val editor = shadowOf(activity).nextStartedActivity
        assertEquals("com.melbera.presentation.screen.editor.EditorActivity", editor.component!!.className)
    }

    @Test
    fun anErrorOffersRetryWhichGoesOnceTheCategoriesLoad() {
        api.offline = true
        val (_, fragment) = start(sessions = 1)
        val retry = fragment.requireView().findViewById<View>(R.id.retry_button)
        awaitUntil { retry.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.error_message).visibility)

        api.offline = false
        retry.performClick()
        awaitUntil { retry.visibility == View.GONE }
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.error_message).visibility)
    }

    @Test
    fun everyFifthSessionOffersPremiumToNonVip() {
        val (activity, _) = start(sessions = 5)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("DownloadDialog"))
        assertEquals(0, activity.getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE).getInt("SESSION_COUNT", -1))
    }
}
