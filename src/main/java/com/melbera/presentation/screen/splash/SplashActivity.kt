/*
 * Counts app sessions, shows the splash layout, and after a 500 ms delay hands control to a
 * NavigationRunnable posted on a main-thread Handler. Each onStart launches the view model's
 * splash flow on a background dispatcher, and each onResume logs a screen view. onDestroy clears
 * the handler so the delayed runnable cannot fire after the activity is gone.
 */
package com.melbera.presentation.screen.splash

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import activities.BaseHiltActivity
import app.viewmodel.DelegatingHolder
import app.charu.photo_frame_collage_maker.databinding.ActivitySplashBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.NavigationRunnable
import preferences.SharedPrefsHolder

@AndroidEntryPoint
class SplashActivity : BaseHiltActivity() {

    @Inject
    lateinit var sharedPrefs: SharedPrefsHolder

    @Inject
    lateinit var analyticUtil: DelegatingHolder

    private val viewModel: SplashViewModel by viewModels()

    /**
     * Holds the delayed navigation runnable so that onDestroy can cancel it.
     */
    private val splashHandler = Handler(Looper.getMainLooper())

    companion object {
        private const val defaultValue = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key reads as defaultValue, so the first launch stores 1; a stored 3 becomes 4.
        // The count rises on every onCreate call.
        var sessionCount = sharedPrefs.sharedPrefs.getInt("SESSION_COUNT", defaultValue)
        sessionCount += 1
        // apply() writes asynchronously, so the main thread is not blocked.
        sharedPrefs.sharedPrefs
            .edit()
            .putInt("SESSION_COUNT", sessionCount)
            .apply()
        val binding = ActivitySplashBinding.inflate(layoutInflater)
        val container = binding.root
        setContentView(container)
        val debounceSplash = 500L
        splashHandler
            .postDelayed(
                NavigationRunnable(2, this),
                debounceSplash
            )
    }

    override fun onResume() {
        val params = Bundle()
        params.putString("screen_class","SplashActivity")
        analyticUtil.logScreenView(params)
        super.onResume()
    }

    override fun onStart() {
        // Runs on every onStart, so the flow can be launched more than once; viewModelScope
        // cancels it when the ViewModel is cleared.
        viewModel.viewModelScope.launch(Dispatchers.Default) { viewModel.runSplashFlow() }
        super.onStart()
    }

    override fun onDestroy() {
        // A null token removes every pending callback and message, including the delayed
        // navigation.
        splashHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
