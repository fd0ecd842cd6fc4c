package com.melbera.presentation.fcm

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.charu.photo_frame_collage_maker.R
import com.google.firebase.messaging.RemoteMessage
import com.velnonor.youtube_booster.presentation.launch.LaunchActivity
import com.melbera.presentation.screen.main.MainActivity
import com.melbera.presentation.screen.splash.SplashActivity

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    /**
     * Persists across messages handled by the same service instance, so a value set for one
     * message can carry into the next.
     */
    private var targetIntent: Intent? = null
    private var sender: String = ""


    /**
     * sender is stored before showNotification runs, because the tap target is chosen from it.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        sender = message.from.toString()
        Log.d("_firebaseMessaging", "onMessageReceived: $sender")

        showNotification(
            message.notification!!.title,
            message.notification?.body,
            Intent(message.notification?.clickAction)
        )

    }

    override fun onNewToken(token: String) {
        Log.d("_firebaseMessaging", "onNewToken: received")
    }

    fun showNotification(title: String?, message: String?, intent: Intent) {
        Log.d("_firebaseMessaging", "getFirebaseMessage: $sender")

        if (sender.equals("/topics/purchase-notification") && targetIntent != null) {

            Log.d("_firebaseMessaging", "getFirebaseMessage: $sender")

            //purchase fragment
            targetIntent = Intent(this, LaunchActivity::class.java).apply {
                putExtra("Intent_for", "PurchaseFragment")
            }

            Log.d("_firebaseMessaging", "getFirebaseMessage: $sender")
        }

        // Any sender other than the VIP topic, including the purchase topic, ends up opening
        // SplashActivity and overwrites what the block above set.
        if (sender.equals("/topics/VIP-notification")) {
            if (targetIntent != null) {

                targetIntent = Intent(this, MainActivity::class.java).apply {

                    putExtra("Intent_for", "ProFragment")

                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                }

            }

        } else {
            //purchase fragment
            targetIntent = Intent(this, SplashActivity::class.java).apply {
                putExtra("Intent_for", "PurchaseFragment")
            }

        }

        // Request code 0 is shared by every message, so FLAG_CANCEL_CURRENT invalidates the
        // previous PendingIntent; this matches the single notification id used below.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            targetIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        // A channel with this id must already be registered, or Android 8+ drops the notification.
        val builder = Notification.Builder(
            this,
            "com.velnonor.video_thumbnail_maker"
        )
            .setSmallIcon(R.drawable.ic_app_logo) //set icon for notification
            .setContentTitle(title) //set title of notification
            .setContentText(message) //this is notification message
            .setAutoCancel(true) // makes auto cancel of notification
            .setContentIntent(pendingIntent) //set intent
            .setContentIntent(pendingIntent)

        val notificationCompat = NotificationManagerCompat.from(this)
        // POST_NOTIFICATIONS is a runtime permission on Android 13+; without it the message is
        // dropped silently.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // The fixed id makes each new message replace the one already shown rather than stack.
        notificationCompat.notify(101, builder.build()) // 101 is id

    }

}
