/*
 * Hosts the app's main screen. It inflates the layout and binds the bottom bar and destination
 * listener to the NavHostFragment's controller. Drawer taps become navigation, an email chooser or
 * toasts. In onCreate, three coroutines collect view-model flows while the activity is at least
 * STARTED: the VIP flag is saved to preferences and passed to the UI, messages become toasts, and
 * an update signal shows a two-action dialog. The lateinit fields binding, sharedPref,
 * billingService, analyticUtil and versionName must hold values before the code that reads them
 * runs.
 */
package com.melbera.presentation.screen.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.charu.photo_frame_collage_maker.R
import androidx.core.view.GravityCompat
import app.ui.search.SearchDialog
import app.viewmodel.DelegatingHolder
import com.google.android.material.button.MaterialButton
import com.google.android.material.navigation.NavigationView
import com.velnonor.billingclient.BillingService
import app.dialog.AlertDialogFragment
import listeners.ClickListenerB
import base.BaseActivity
import me.CloseAppAction
import base.DestinationChangedListener
import me.RateAppAction
import base.VipUiUpdater
import preferences.SharedPrefsHolder
import databinding.ColorPickerBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {
    lateinit var binding: ColorPickerBinding
    lateinit var sharedPref: SharedPrefsHolder
    lateinit var billingService: BillingService
    lateinit var analyticUtil: DelegatingHolder
    lateinit var versionName: String
    /**
     * viewModels() scopes this to the activity, so the same instance survives configuration
     * changes while the activity is recreated.
     */
    private val viewModel: MainViewModel by viewModels()


    //click recursive
    fun setClickListenerRecursive(v: View, listener: View.OnClickListener) {
        // Only a ViewGroup has children to walk, so a leaf view passed in directly gets no
        // listener.
        if (v !is ViewGroup) return
        for (i in 0 until v.childCount) {
            val child = v.getChildAt(i)
            // Recursion descends only into LinearLayout and RelativeLayout children; other
            // containers get the listener themselves, but their own children are not visited.
            if (child is LinearLayout || child is RelativeLayout) {
                setClickListenerRecursive(child, listener)
            }
            // Text views lose focusability, so a tap goes straight to the click listener instead
            // of first taking focus.
            if (child is TextView) child.isFocusable = false
            // Every direct child gets the same listener, container or not. Example: a root holding
            // one LinearLayout with two TextViews ends with three listeners set, and none on the
            // root itself.
            child.setOnClickListener(listener)
        }
    }

    /**
     * Compares the id against each drawer entry. Unmatched ids do nothing, and true is returned in
     * every case, so the item counts as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.vip_account) {
            binding.drawerLayout.closeDrawers()
            // The current destination is popped first, so the target replaces it on the back stack
            // instead of stacking on top; the drafts and favourites branches follow the same
            // order.
            Navigation.findNavController(this, R.id.nav_host_fragment).popBackStack()
            Navigation.findNavController(this, R.id.nav_host_fragment).navigate(R.id.premium_fragment, null)
        } else if (id == R.id.feedback) {
            val intent = Intent(Intent.ACTION_SENDTO)
            val emails = "feedback@developer.example"
            val subject = "Thumbnail Maker Feedback"
            // The subject is URI-encoded so its spaces survive inside the mailto query.
            intent.data = Uri.parse("mailto:$emails?cc=&subject=${Uri.encode(subject)}")
            // The chooser starts only when some installed app resolves the mailto intent;
            // otherwise the tap does nothing and the drawer stays open.
            if (packageManager?.let { intent.resolveActivity(it) } != null) {
                startActivity(Intent.createChooser(intent, "Send Email..."))
            }
        } else if (id == R.id.draft) {
            binding.drawerLayout.closeDrawers()
            Navigation.findNavController(this, R.id.nav_host_fragment).popBackStack()
            Navigation.findNavController(this, R.id.nav_host_fragment).navigate(R.id.drafts_fragment, null)
        } else if (id == R.id.favourites) {
            binding.drawerLayout.closeDrawers()
            Navigation.findNavController(this, R.id.nav_host_fragment).popBackStack()
            Navigation.findNavController(this, R.id.nav_host_fragment).navigate(R.id.favorites_fragment, null)
        } else if (id == R.id.privacy) {
            Toast.makeText(this, "coming soon..", Toast.LENGTH_SHORT).show()
        } else if (id == R.id.rate_us) {
            Toast.makeText(this, "coming soon..", Toast.LENGTH_SHORT).show()
        }
        return true
    }

    //on create
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ColorPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The cast requires the container to hold a NavHostFragment; every later navigation call
        // in onCreate uses its controller.
        val navHost =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHost.navController
        binding.navigationView.setNavigationItemSelectedListener(this)
        binding.bottomNavView.setupWithNavController(navController)
        navController.addOnDestinationChangedListener(
            DestinationChangedListener(
                this@MainActivity
            )
        )
        // This extra can send the launch straight to the premium screen, replacing the start
        // destination that is popped just before.
        val intentFor = intent.getStringExtra("Intent_for")
        if (intentFor == "PurchaseFragment") {
            navController.popBackStack()
            navController.navigate(R.id.premium_fragment, null)
        }
        binding.menu.setOnClickListener(
            ActionClickListener2(
                19, this
            )
        )
        setClickListenerRecursive(
            binding.searchView,
            DispatchClickListener(27, this)
        )
        binding.booster.setOnClickListener(
            ClickListenerB(23, this)
        )

        val headerView = binding.navigationView.getHeaderView(0)
        val versionTextView = headerView.findViewById<TextView>(R.id.version)
        versionTextView.text = versionName
        val proButton = headerView.findViewById<MaterialButton>(R.id.ProButton)
        // The Pro tap closes the drawer, pops the current screen and opens the premium screen.
        proButton.setOnClickListener {
            binding.drawerLayout.closeDrawers()
            navController.popBackStack()
            navController.navigate(R.id.premium_fragment, null)
        }
        // Registering billingService as an observer delivers this activity's lifecycle events to
        // it.
        lifecycle.addObserver(billingService)
        lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the activity falls below STARTED and
            // restarts it on return, so no toasts or UI updates run while stopped.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the work for a stale value once a newer one arrives.
                // apply() writes the flag to disk asynchronously.
                viewModel.repository.vipStatusFlow().collectLatest { isPremium ->
                    sharedPref.sharedPrefs.edit().putBoolean("VIP", isPremium).apply()
                    // lifecycleScope runs on the main dispatcher, so runOnUiThread here runs the
                    // updater at once instead of posting it.
                    runOnUiThread(VipUiUpdater(this@MainActivity, isPremium))
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.settingsStore.toastMessages().collectLatest { msg ->
                    Toast.makeText(this@MainActivity, msg, Toast.LENGTH_SHORT).show()
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.analyticUtil.updateAvailableFlow().collectLatest { isAvailable ->
                    if (isAvailable) {
                        val dialogFragment = AlertDialogFragment(
                            RateAppAction(this@MainActivity),
                            CloseAppAction(this@MainActivity)
                        )
                        dialogFragment.configure(
                            "Try New version!", "Please update your app to the latest version."
                        )
                        dialogFragment.show(supportFragmentManager, "ConfirmationDialog")
                    }
                }
            }
        }
    }//onCreate

    /** The menu button (the action dispatcher's case 19): the drawer opens. */
    private fun ActionClickListener2(@Suppress("UNUSED_PARAMETER") case: Int, activity: MainActivity) = View.OnClickListener {
        // The event is logged before the drawer opens from the start edge, which is the left in
        // left-to-right layouts.
        activity.analyticUtil.logEvent(null, "home_menu")
        activity.binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    /** The search bar (the app.ui dispatcher's case 27): the search dialog opens. */
    private fun DispatchClickListener(@Suppress("UNUSED_PARAMETER") case: Int, activity: MainActivity) = View.OnClickListener {
        activity.analyticUtil.logEvent(null, "home_search")
        SearchDialog().show(activity.supportFragmentManager, "SearchDialog")
    }

    companion object {
        /**
         * The companion object holds the product id lists, so they can be read without an activity
         * instance.
         */
        val subscriptionProductIds: List<String> = listOf(
            "com.video_thumbnail_maker.weekly_pack",
            "com.video_thumbnail_maker.monthly_pack",
            "com.video_thumbnail_maker.yearly_pack"
        )
        val boosterProductIds: List<String> = listOf(
            "com.thumbnail_maker.booster10",
            "com.thumbnail_maker.booster05",
            "com.thumbnail_maker.booster01"
        )
    }


    /**
     * Each resume, including a return from another screen, logs a screen view carrying this class
     * name before the superclass runs.
     */
    override fun onResume() {
        val bundle = Bundle()
        bundle.putString("screen_class", "MainActivity")
        analyticUtil.logScreenView(bundle)
        super.onResume()
    }

    override fun onPause() {
        Log.d("MainActivity", "onPause: called")
        super.onPause()
    }


}
