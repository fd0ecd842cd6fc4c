package media

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import com.velnonor.permission_controller.PermissionCheckerActivity
import dialogs.PermissionRequester
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** J11: PermissionRequester → PermissionCheckerActivity → granted, or the "Permissions Required" dialog. */
// A plain Application: ThumbnailMaker's Firebase start-up cannot run here yet (issue [build]).
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PermissionScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val media = arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
    private val results = ArrayList<Boolean>()
    // The requester's callers are screens (the media picker, the gallery tab, the editor's save).
    private val host by lazy { Robolectric.buildActivity(android.app.Activity::class.java).setup().get() }

    @Before
    fun reset() = PermissionCheckerActivity.deniedPermissions.clear()

    /** Asks through the app's requester and starts the screen it opened, as Android would. */
    private fun openScreen(): PermissionCheckerActivity {
        PermissionRequester.requestPermissions(host) { results.add(it) }
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(PermissionCheckerActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(PermissionCheckerActivity::class.java, intent).setup().get()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(1123, asked.requestCode)
        assertEquals(media.toList(), asked.requestedPermissions.toList())
        shadowOf(activity).nextStartedActivity // the system's permission prompt
        return activity
    }

    private fun answer(activity: PermissionCheckerActivity, result: Int) =
        activity.onRequestPermissionsResult(1123, media, intArrayOf(result, result))

    @Test
    fun grantedReportsTrueAndCloses() {
        val activity = openScreen()
        answer(activity, PackageManager.PERMISSION_GRANTED)
        assertEquals(listOf(true), results)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun deniedShowsDialogWhoseSettingsOpensAppDetails() {
        val activity = openScreen()
        answer(activity, PackageManager.PERMISSION_DENIED)
        assertEquals(listOf(false), results)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Permissions Required", shadowOf(dialog).title)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun deniedThenCancelOrBackClosesWithoutSettings() {
        for (close in listOf<(AlertDialog) -> Unit>({ it.getButton(DialogInterface.BUTTON_NEGATIVE).performClick() }, { it.cancel() })) {
            val activity = openScreen()
            answer(activity, PackageManager.PERMISSION_DENIED)
            close(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog)
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(shadowOf(activity).nextStartedActivity)
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun permissionsAlreadyHeldReportTrueWithoutTheScreen() {
        shadowOf(app).grantPermissions(*media)
        PermissionRequester.requestPermissions(host) { results.add(it) }
        assertEquals(listOf(true), results)
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
