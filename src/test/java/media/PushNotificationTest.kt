/*
 * Feeds hand-built RemoteMessage objects to the app's FirebaseMessagingService and reads back what
 * NotificationManager holds under id 101. The checks cover its title, whether its channel exists,
 * and which activity and Intent_for extra its content PendingIntent opens. One service instance
 * handles every message in turn. The VIP topic is repeated last to show that each target comes
 * from its own message, not from what came before.
 */
package media

import android.Manifest
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.melbera.presentation.fcm.FirebaseMessagingService
import com.melbera.presentation.screen.main.MainActivity
import com.melbera.presentation.screen.splash.SplashActivity
import com.velnonor.youtube_booster.presentation.launch.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J10: each push message kind becomes notification 101 on the app's channel, opening its screen. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(NotificationManager::class.java)

    /**
     * from carries the topic. With a title, the notification keys are added along with a body;
     * without one, the message carries only from, which is the data-only case.
     */
    private fun message(from: String, title: String? = null) = RemoteMessage(Bundle().apply {
        putString("from", from)
        if (title != null) { putString("gcm.n.e", "1"); putString("gcm.n.title", title); putString("gcm.n.body", "body of $title") }
    })

    @Test
    fun eachKindOpensItsScreenAndADataOnlyMessageIsShownToo() {
        // Granted before any message, so posting is not blocked by the runtime notification
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // setupService creates the service and runs its onCreate.
        val service = Robolectric.setupService(FirebaseMessagingService::class.java)
        // one service instance receives them in turn: each target comes from its own message
        for ((from, screen, intentFor) in listOf(
            Triple("/topics/VIP-notification", MainActivity::class.java, "ProFragment"),
            Triple("/topics/general-notification", SplashActivity::class.java, "PurchaseFragment"),
            Triple("/topics/purchase-notification", LaunchActivity::class.java, "PurchaseFragment"),
            Triple("/topics/VIP-notification", MainActivity::class.java, "ProFragment"),
        )) {
            service.onMessageReceived(message(from, "news"))
            // Every post reuses id 101, so this reads the notification from the current pass.
            val shown = shadowOf(manager).getNotification(101)
            assertEquals("news", shown.extras.getString("android.title"))
            assertNotNull(manager.getNotificationChannel(shown.channelId))
            // savedIntent is the Intent that the PendingIntent wraps, read through its shadow.
            val opens = shadowOf(shown.contentIntent).savedIntent
            assertEquals(screen.name, opens.component!!.className)
            assertEquals(intentFor, opens.getStringExtra("Intent_for"))
        }
        // A message without a title still yields notification 101, which opens SplashActivity, the
        // same screen as the general topic's titled message.
        service.onMessageReceived(message("/topics/general-notification"))
        assertEquals(SplashActivity::class.java.name, shadowOf(shadowOf(manager).getNotification(101).contentIntent).savedIntent.component!!.className)
    }
}
