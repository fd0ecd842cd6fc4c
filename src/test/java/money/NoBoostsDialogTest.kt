package money

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.dialog2.DismissableDialogFragment
import app.dialog2.NoBoostsDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class NoBoostsDialogTest {
    @Test
    fun purchaseLeadsOnButCancelOnlyCloses() {
        TestComponent.current = TestComponent(emptyMap())
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val ledOn = mutableListOf<String>()
        fun press(button: Int, name: String) {
            val dialog = NoBoostsDialogFragment()
            dialog.listener = object : DismissableDialogFragment.DismissListener {
                override fun onDismissed(fragment: NoBoostsDialogFragment) { ledOn += name }
            }
            dialog.show(activity.supportFragmentManager, "BOOST_DIALOG")
            activity.supportFragmentManager.executePendingTransactions()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
            waitFor { !dialog.isAdded }
        }
        press(DialogInterface.BUTTON_NEGATIVE, "cancel")
        press(DialogInterface.BUTTON_POSITIVE, "purchase")
        // the listener is told 500 ms after the dialog closes
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(listOf("purchase"), ledOn)
    }
}
