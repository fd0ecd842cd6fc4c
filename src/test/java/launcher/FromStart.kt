package launcher

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import app.core.dataStore
import com.melbera.presentation.screen.editor.CanvasView
import com.melbera.presentation.screen.editor.EditorActivity
import com.melbera.presentation.screen.editor.FeaturesFragment
import com.melbera.presentation.screen.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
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
fun MainActivity.newDesign(): EditorActivity = newDesignHandle().get()

/** Home's "new design" button, with the host's handle on the editor that a rotation ([ActivityController.recreate]) takes. */
fun MainActivity.newDesignHandle(): ActivityController<EditorActivity> {
    screen.requireView().findViewById<View>(R.id.fab_add).performClick()
    return Robolectric.buildActivity(EditorActivity::class.java, shadowOf(this).nextStartedActivity).setup()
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

/** The editor's + button, then the resource sheet's tab titled [label]: the fragment that the tab shows. */
fun EditorActivity.resourceTab(label: String): Fragment {
    binding.fab.performClick(); idle()
    val tabs = resourceSheet!!.requireView().findViewById<RecyclerView>(R.id.features_view)
    (0 until tabs.childCount).map { tabs.getChildAt(it) }.single { it.findViewById<TextView>(R.id.title).text == label }.performClick()
    idle()
    return resourceSheet!!.childFragmentManager.fragments.single()
}

/** A touch at ([x], [y]) in the canvas's bitmap units. */
fun CanvasView.touch(action: Int, x: Float, y: Float) = (scale * scaleFactor).let { press(action, x * it, y * it) }

/** A tap at ([x], [y]): down, then up. */
fun CanvasView.tap(x: Float, y: Float) {
    touch(MotionEvent.ACTION_DOWN, x, y); touch(MotionEvent.ACTION_UP, x, y)
}

/** Draws the canvas once, which places the selected layer's handles (4 rotates, 5 deletes). */
fun CanvasView.handle(index: Int) = draw(android.graphics.Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)))
    .let { touchItems[index].position }

/** The titles of the editor's features list, as it shows now. */
fun EditorActivity.features() = (supportFragmentManager.findFragmentByTag("my_tag") as FeaturesFragment).binding!!.featuresView
    .holders(2000, 400).map { it.itemView.findViewById<TextView>(R.id.title).text.toString() }

/** One touch event of [action] at (x, y) of the view. */
fun View.press(action: Int, x: Float, y: Float) {
    val t = SystemClock.uptimeMillis()
    dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
}

/** A finger drag along the seek bar from its start to [share] of its length. */
fun android.widget.SeekBar.slideTo(share: Float) =
    touch(paddingLeft.toFloat(), height / 2f, paddingLeft + (width - paddingLeft - paddingRight) * share, height / 2f)

/** The colour the editor's canvas shows at the design's point (x, y). */
fun EditorActivity.canvasColour(x: Int, y: Int): Int {
    val canvas = binding.canvasView
    val shot = android.graphics.Bitmap.createBitmap(canvas.width, canvas.height, android.graphics.Bitmap.Config.ARGB_8888)
    canvas.draw(android.graphics.Canvas(shot))
    return shot.getPixel((x * canvas.scaleFactor).toInt(), (y * canvas.scaleFactor).toInt())
}

/** A [width] x [height] picture of one colour in the cache, as the media picker hands over the user's pick. */
fun Activity.picture(colour: Int, width: Int, height: Int): android.net.Uri {
    val file = java.io.File(cacheDir, "picked-$colour.png")
    val bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
    file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    return android.net.Uri.fromFile(file)
}

/** A finger down at (x0, y0), moved in ten steps to (x1, y1) and lifted; a tap, with no move, where the two are the same. */
fun View.touch(x0: Float, y0: Float, x1: Float = x0, y1: Float = y0) {
    fun at(action: Int, i: Int) = press(action, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10)
    at(MotionEvent.ACTION_DOWN, 0)
    if (x1 != x0 || y1 != y0) for (i in 1..10) at(MotionEvent.ACTION_MOVE, i)
    at(MotionEvent.ACTION_UP, 10)
    idle()
}
