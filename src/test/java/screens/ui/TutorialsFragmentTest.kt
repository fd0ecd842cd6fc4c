package screens.ui

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.element.usecase.TutorialRepository
import app.viewmodel.DelegatingHolder
import com.melbera.presentation.screen.tutorial.TutorialViewModel
import com.melbera.presentation.screen.tutorial.TutorialsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import screens.awaitUntil

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class TutorialsFragmentTest {
    @Test
    fun tutorialsListVideosAndATapHandsTheVideoToTheSystem() {
        val catalogue = screens.VideoCatalogue()
        TestGraph.viewModels = mapOf(TutorialViewModel::class.java to { TutorialViewModel(TutorialRepository(catalogue)) })
        TestGraph.inject = { (it as TutorialsFragment).analyticUtil = analytics() }
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = TutorialsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val list = fragment.requireView().findViewById<RecyclerView>(app.charu.photo_frame_collage_maker.R.id.tutorials_view)
        awaitUntil { list.measure(0, 0); list.layout(0, 0, 320, 2000); (list.adapter?.itemCount ?: 0) >= 3 }
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(app.charu.photo_frame_collage_maker.R.id.txt_no_content).visibility)

        val card = list.findViewHolderForAdapterPosition(1)!!.itemView
        card.findViewById<View>(app.charu.photo_frame_collage_maker.R.id.play_button).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://www.youtube.com/watch?v=vid1", started.dataString)
    }

    @Test
    fun theNoContentTextGoesOnceVideosArrive() {
        val catalogue = screens.VideoCatalogue().apply { videos = 0 }
        TestGraph.viewModels = mapOf(TutorialViewModel::class.java to { TutorialViewModel(TutorialRepository(catalogue)) })
        TestGraph.inject = { (it as TutorialsFragment).analyticUtil = analytics() }
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = TutorialsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val empty = fragment.requireView().findViewById<View>(app.charu.photo_frame_collage_maker.R.id.txt_no_content)
        awaitUntil { empty.visibility == View.VISIBLE }

        catalogue.videos = 3
        fragment.adapter.refresh()
        awaitUntil { fragment.adapter.itemCount == 3 }
        awaitUntil { empty.visibility == View.GONE }
    }
}
