/*
 * Application class that, after the generated base class starts, initialises Firebase and the
 * Audience Network ad SDK, then subscribes this device to three messaging topics.
 */
package com.velnonor.thumbnailmaker

import app.di.GeneratedApplication
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class ThumbnailMaker : GeneratedApplication()
{
    override fun onCreate()
    {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        // Set before the SDK is initialised, so integration errors crash debug builds.
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE)
        AudienceNetworkAds.initialize(this)
        FirebaseMessaging.getInstance().subscribeToTopic("general-notification").addOnCompleteListener { }
        FirebaseMessaging.getInstance().subscribeToTopic("boost-notification").addOnCompleteListener { }
        FirebaseMessaging.getInstance().subscribeToTopic("VIP-notification").addOnCompleteListener { }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
