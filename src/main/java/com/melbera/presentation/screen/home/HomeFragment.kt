/*
 * Builds the home screen as one list. The list stacks a banner row, then a paged list of template
 * categories with load-state rows, then a footer row that sends a custom-order email. Paging data
 * flows from HomeViewModel's uiState into TemplateAdapter, and each emission also redraws the
 * banner adapter. Two sources set the shimmer, error text and retry button: the adapter's refresh
 * load state and MainViewModel's flagState, so whichever reports last decides what is shown. Views
 * are reachable only between onCreateView and onDestroyView, and all view setup happens in
 * onViewCreated.
 */
package com.melbera.presentation.screen.home

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState as PagingLoadState
import androidx.recyclerview.widget.ConcatAdapter
import app.charu.photo_frame_collage_maker.R
import app.charu.photo_frame_collage_maker.databinding.FragmentHomeBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.melbera.presentation.screen.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import analytics.AnalyticUtil
import app.home.SeeAllClick
import app.home.collectBanners
import app.home.SendCustomOrderEmailAction
import app.home.TemplateClick
import app.dialog.PurchaseDialog
import ui.model.LoadState
import app.ui.loadstate.NetworkStateAdapter
import preferences.SharedPrefsHolder
import templates.TemplateAdapter
import templates.FooterAdapter
import templates.BannerAdapter
import app.util.AppUtils
import androidx.activity.ActivityHelper

@AndroidEntryPoint
class HomeFragment : BaseFragment() {
    /**
     * Holds the inflated layout from onCreateView until onDestroyView clears it, so the fragment
     * does not keep views after they are destroyed.
     */
    private var _binding: FragmentHomeBinding? = null
    /**
     * Non-null accessor that throws if read before onCreateView or after onDestroyView, so
     * callbacks running outside that window cannot use it.
     */
    private val binding get() = _binding!!

    private lateinit var animation: Animation
    internal val homeViewModel: HomeViewModel by viewModels()
    private val mainViewModel: MainViewModel by viewModels()

    private lateinit var adapter: TemplateAdapter
    var isAppUnlocked = false

    @Inject
    lateinit var sharedPref: SharedPrefsHolder

    @Inject
    lateinit var analyticUtil: AnalyticUtil

    /**
     * The target of each banner action: the order key for "templete", and for "url" a package name
     * checked as an installed app, otherwise opened as a network link.
     */
    var bannerUrl = ""
    init {
        Log.d("HomeFragment", "init: ")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d("HomeFragment", "onCreate: ")

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)



        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Logs the screen view on every resume, so coming back from another screen counts as a new
     * view.
     */
    override fun onResume() {
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, "HomeFragment")
            putString("ScreenClass", "MainActivity")
        }
        analyticUtil.logScreenView(params)

        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        // The tween plays on the shimmer placeholder, and the refresh load-state listener below
        // hides that view once data or an error arrives.
        animation = AnimationUtils.loadAnimation(context, R.anim.tween)


        binding.shimmerEffect.startAnimation(animation)



        // Dispatches a banner tap by its type string. An unmatched type is only logged, so a new
        // type coming from the config does nothing until it gets a branch here.
        val bannerAdapter = BannerAdapter(bannerUrl) { bannerType ->
            Log.d("TAG", "DataViewHolder: $bannerUrl")
            val intent: Intent

            when (bannerType) {
                "shareApp" -> {
                    intent = ActivityHelper.shareApp(requireContext())
                    startActivity(intent)
                }

                "moreApp" -> {
                    ActivityHelper.showMoreApps(this, R.string.more_apps_message)

                }


                "templete" -> {
                    IntentUtils.loadSaveOrderActivity(requireActivity(), bannerUrl)
                }

                "vip" -> {
                    IntentUtils.loadPurchaseDialog(activity?.supportFragmentManager)
                }

                "url" -> {
                    // For "url", bannerUrl is first tried as an installed app and otherwise opened
                    // as a link.
                    val isAppInstalled = AppUtils.isAppInstalled(requireActivity(), bannerUrl)
                    if (isAppInstalled) {
                        intent = ActivityHelper.openSpecificApp(bannerUrl)
                        startActivity(intent)
                    } else {
                        ActivityHelper.viewNetworkLink(requireContext(), bannerUrl)

                    }
                }

                else -> {
                    Log.w("BannerCollector", "Unknown banner type: $bannerType")
                }
            }
        }
        // The splash keeps the remote config's entries in these preferences, the banner's action among them.
        bannerAdapter.bannerType = sharedPref.prefs.getString("HOME_BANNER_ACTION_PHOTO_FRAME", "0") ?: "0"
        // Launched in the view's lifecycle scope, so banner collection stops when the view is
        // destroyed, not when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch { collectBanners(this@HomeFragment, bannerAdapter) }
        // Collect banner views
        viewLifecycleOwner.lifecycleScope.launch {
            // Each new paging emission calls notifyDataSetChanged, which redraws the whole banner
            // adapter.
            homeViewModel.uiState.collectLatest {
                bannerAdapter.notifyDataSetChanged()
            }


        }


        // Made anew on each onViewCreated, so its click handlers and retry calls belong to the
        // current view.
        adapter = TemplateAdapter(
            onItemClick = SeeAllClick(this),
            onTemplateSelected = TemplateClick(this)
        )

        Log.d("_bannerUrl", "DataViewHolder: $bannerUrl")

        // Row order is banner, then the template list with a load-state row above and below it,
        // then the order footer. Both load-state rows retry the same template adapter.
        val concatAdapter = ConcatAdapter(
            bannerAdapter,
            adapter.withLoadStateHeaderAndFooter(
                header = NetworkStateAdapter { this@HomeFragment.adapter.retry() },
                footer = NetworkStateAdapter { this@HomeFragment.adapter.retry() }
            ),
            FooterAdapter(SendCustomOrderEmailAction(this))
        )

        // Only the refresh state is read here. Loading shows the shimmer; NotLoading hides the
        // shimmer, error text and retry button; Error hides the shimmer and shows the error and
        // retry. Append failures appear in the NetworkStateAdapter rows instead.
        adapter.addLoadStateListener { loadState ->
            when (val refreshState = loadState.refresh) {
                is PagingLoadState.Loading -> {
                    Log.d("HomeScreenState", "Loading")
                    binding.shimmerEffect.visibility = View.VISIBLE
                }


                is PagingLoadState.NotLoading -> {
                    Log.d("NetworkState", " Success")

                    binding.shimmerEffect.visibility = View.GONE
                    binding.errorMessage.visibility = View.GONE
                    binding.retryButton.visibility = View.GONE

                }

                is PagingLoadState.Error -> {
                    Log.d("HomeScreenState", "Show error  ${refreshState.error.message}")
                    binding.shimmerEffect.visibility = View.GONE
                    binding.errorMessage.visibility = View.VISIBLE
                    binding.retryButton.visibility = View.VISIBLE

                }
            }
        }

        // collectLatest cancels a submitData that is still suspended when newer PagingData
        // arrives, so the adapter always follows the latest emission.
        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.uiState.collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }

        /**
         * Collect view status
         * Loading, Show Error, Success etc
         */
        viewLifecycleOwner.lifecycleScope.launch {
            // Loading only logs. Success hides the error text but leaves the retry button as it
            // is. Error shows the message and the retry button.
            mainViewModel.flagState.collectLatest { state ->
                when (state) {
                    is LoadState.Loading -> {

                        Log.d("HomeScreenFlagState", "Loading")


                    }

                    is LoadState.Success -> {
                        Log.d("HomeScreenState", "Success")

                        binding.errorMessage.visibility = View.GONE

                    }

                    is LoadState.Error -> {
                        Log.d("HomeScreenState", "Error ${state.message}")

                        binding.errorMessage.visibility = View.VISIBLE

                        binding.errorMessage.text = state.message
                        binding.retryButton.visibility = View.VISIBLE
                    }

                    else -> {
                    }

                }

            }
        }

        binding.categoriesView.apply {
            setupLayout()
        }

        binding.categoriesView.adapter = concatAdapter



        // retry() re-attempts failed loads, then refresh() reloads the list from its first page.
        binding.retryButton.setOnClickListener {

            adapter.retry()
            adapter.refresh()
        }

        // Opens the order screen without a banner key.
        binding.fabAdd.setOnClickListener {
            IntentUtils.loadSaveOrderActivity(requireContext())


        }

        // Check if it's time to show the alert dialog
        if (sharedPref.prefs.getInt("SESSION_COUNT", INITIAL_COUNT) % 5 == INITIAL_COUNT &&
            sharedPref.prefs.getInt("SESSION_COUNT", INITIAL_COUNT) > 0
        ) {
            // Show the alert dialog if VIP is false

            if (!sharedPref.prefs.getBoolean("VIP", false)) {
                // Reached when SESSION_COUNT is a positive multiple of 5 (5 or 10, not 0 or 7) and
                // VIP is false. The dialog is shown only while the activity is attached.
                val dialog = PurchaseDialog()
                activity?.supportFragmentManager?.let { dialog.show(it, "DownloadDialog") }
                // Resets the count to 0, so the next prompt waits until the count reaches 5 again.
                sharedPref.prefs.edit().putInt("SESSION_COUNT", INITIAL_COUNT).apply()

            }
        }


    }

    companion object {
        /**
         * The default for SESSION_COUNT and also the remainder it is checked against, which makes
         * the prompt fire at multiples of 5.
         */
        const val INITIAL_COUNT = 0
    }
}
