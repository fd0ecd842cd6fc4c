package com.melbera.presentation.fcm

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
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
     * The tap target of the message being shown; each message sets it from its sender.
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
            // A data-only message has no notification part: it is shown without title and text.
            message.notification?.title,
            message.notification?.body,
            Intent(message.notification?.clickAction)
        )

    }

    override fun onNewToken(token: String) {
        Log.d("_firebaseMessaging", "onNewToken: received")
    }

    fun showNotification(title: String?, message: String?, intent: Intent) {
        Log.d("_firebaseMessaging", "getFirebaseMessage: $sender")

        if (sender.equals("/topics/purchase-notification")) {

            Log.d("_firebaseMessaging", "getFirebaseMessage: $sender")

            //purchase fragment
            targetIntent = Intent(this, LaunchActivity::class.java).apply {
                putExtra("Intent_for", "PurchaseFragment")
            }

            Log.d("_firebaseMessaging", "getFirebaseMessage: $sender")
        }

        // Any sender other than the purchase and VIP topics opens SplashActivity.
        else if (sender.equals("/topics/VIP-notification")) {

                targetIntent = Intent(this, MainActivity::class.java).apply {

                    putExtra("Intent_for", "ProFragment")

                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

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
        // Android 8+ drops a notification whose channel is not registered; registering it again
        // changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel("com.velnonor.video_thumbnail_maker", "Notifications", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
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
