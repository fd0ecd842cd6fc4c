package launcher

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import app.core.dataStore
import com.melbera.presentation.screen.editor.EditorActivity
import com.melbera.presentation.screen.editor.FeaturesFragment
import com.melbera.presentation.screen.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import templates.TemplateAdapter
import java.time.Duration

/* What the tests through the app's own start share: the looper, the waits for the stand-in, the main screen's parts. */

fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Runs the main looper until [done] holds, while the stand-in and background work go on (up to 30 s on a loaded machine). */
fun idleUntil(timeoutMs: Long = 30_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        idle(); Thread.sleep(5)
    }
}

/** The app from its launcher as a new user (the settings store outlives one test's application in this JVM). */
fun startMain(): MainActivity {
    runBlocking { RuntimeEnvironment.getApplication().dataStore.edit { it.clear() } }
    return AppStart.start(null) as MainActivity
}

val MainActivity.navHost get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

/** The main screen's current destination. */
val MainActivity.screen: Fragment get() = navHost.childFragmentManager.primaryNavigationFragment!!

/** The activity this one started last, made and resumed as the host would. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> Activity.opened(): T {
    val intent = shadowOf(this).nextStartedActivity
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
}

/** The list's holders, laid out in a [width] x [height] frame. */
fun RecyclerView.holders(width: Int = 320, height: Int = 4000): List<RecyclerView.ViewHolder> {
    measure(0, 0); layout(0, 0, width, height)
    return (0 until childCount).map { getChildViewHolder(getChildAt(it)) }
}

/** Home's category rows, once the stand-in has answered. */
fun MainActivity.homeRows(): List<TemplateAdapter.TemplateViewHolder> {
    fun rows() = screen.requireView().findViewById<RecyclerView>(R.id.categories_view).holders()
        .filterIsInstance<TemplateAdapter.TemplateViewHolder>()
    idleUntil { rows().isNotEmpty() }
    return rows()
}

/** Home's "new design" button: the editor, blank. */
fun MainActivity.newDesign(): EditorActivity {
    screen.requireView().findViewById<View>(R.id.fab_add).performClick()
    return opened()
}

/** A tap on home's [index]th template of its first row (the stand-in's Birthday category): the editor with its layers. */
fun MainActivity.openHomeTemplate(index: Int = 0): EditorActivity {
    val cells = homeRows()[0].binding.templatesView as RecyclerView
    cells.holders(2000, 400)[index].itemView.performClick()
    val editor: EditorActivity = opened()
    idleUntil { editor.binding.canvasView.stickerArrayList.size >= 4 }
    return editor
}

/** A tap on the row titled [title] of the editor's features list, as it shows now. */
fun EditorActivity.tapFeature(title: String) {
    val list = (supportFragmentManager.findFragmentByTag("my_tag") as FeaturesFragment).binding!!.featuresView
    list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), 0)
    list.layout(0, 0, 2000, list.measuredHeight)
    (0 until list.childCount).map { list.getChildAt(it) }.single { it.findViewById<TextView>(R.id.title).text == title }.performClick()
    idle()
}

/** A finger down at (x0, y0), moved in ten steps to (x1, y1) and lifted; a tap, with no move, where the two are the same. */
fun View.touch(x0: Float, y0: Float, x1: Float = x0, y1: Float = y0) {
    val t = android.os.SystemClock.uptimeMillis()
    fun at(action: Int, i: Int) = dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0))
    at(android.view.MotionEvent.ACTION_DOWN, 0)
    if (x1 != x0 || y1 != y0) for (i in 1..10) at(android.view.MotionEvent.ACTION_MOVE, i)
    at(android.view.MotionEvent.ACTION_UP, 10)
    idle()
}
