/*
 * Shows boost packages and premium features in two lists and logs screen views and package clicks
 * to Firebase Analytics. When a package is tapped, BoosterAdapter calls onBoosterClicked through
 * its listener, and that method starts the billing flow only when a Google account is already
 * signed in. Otherwise a login dialog launches the Google sign-in intent through purchaseLauncher,
 * and a successful result goes to PurchaseViewModel.submitSignInData. onViewCreated sets
 * googleSignInOptions and purchaseLauncher, wires both adapters and starts the collector
 * coroutines, so package clicks depend on it having run first.
 */
package com.velnonor.youtube_booster.presentation.purchase

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.velnonor.billingclient.BillingService
import com.velnonor.youtube_booster.presentation.home.HomeViewModel
import app.booster.BillingStateCollector
import app.booster.CreatedLifecycleCollector
import app.booster.FeatureFlowCollector
import app.booster.PackageListCollector
import app.booster.PurchaseEventCollector
import app.booster.RegisterFlowsAction
import app.booster.StartedFlowCollector
import app.booster.StatsCollector
import com.google.android.gms.common.api.ApiException
import app.booster.BaseFragment
import app.booster.BoosterAdapter
import app.booster.PremiumFeatureAdapter
import app.billing2.BoostPackage
import app.charu.photo_frame_collage_maker.R
import app.state2.ViewState
import analytics.AnalyticsUtils
import databinding.ItemOrdersBinding
import javax.inject.Inject
import kotlinx.coroutines.launch

class PurchaseFragment : BaseFragment(), BoosterAdapter.BoosterClickListener {

    /**
     * Scoped to this fragment, while homeViewModel is shared with the host activity and outlives
     * this fragment.
     */
    val viewModel by viewModels<PurchaseViewModel>()
    val homeViewModel by activityViewModels<HomeViewModel>()

    private var _binding: ItemOrdersBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException from the !! operator.
     */
    val binding get() = _binding!!

    @Inject
    lateinit var featureAdapter: PremiumFeatureAdapter

    @Inject
    lateinit var packageAdapter: BoosterAdapter

    /**
     * Built in onViewCreated and read by the dialog's LOGIN button, so it must exist before any
     * package can be clicked.
     */
    lateinit var googleSignInOptions: GoogleSignInOptions

    @Inject
    lateinit var analyticUtils: AnalyticsUtils

    @Inject
    lateinit var billingService: BillingService

    private lateinit var purchaseLauncher: ActivityResultLauncher<Intent>

    /**
     * Sent as a string in the boost_purchase event, so the default 0 is logged as "0"; nothing in
     * this class changes it.
     */
    var booster: Int = DEFAULT_BOOSTER_INDEX

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ItemOrdersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view tree is not held while the fragment instance
        // stays alive, for example on the back stack.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        // The screen_view event names this screen "PurchaseFragment" and is logged before
        // super.onResume runs.
        Bundle().apply {
            putString(
                FirebaseAnalytics.Param.SCREEN_NAME,
                PurchaseFragment::class.java.simpleName
            )
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, "BoosterActivity")
            analyticUtils.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, this)
        }
        super.onResume()
    }

    /**
     * Called when any booster package is clicked
     *
     * @param item BoostPackage
     */
    override fun onBoosterClicked(item: BoostPackage) {
        // Firebase analytics
        val bundle = Bundle()
        bundle.putString("product_id", item.productId)
        bundle.putString("booster", booster.toString())
        analyticUtils.logEvent(bundle, "boost_purchase")
        // getLastSignedInAccount gives null when no account is signed in, and the elvis branch
        // then builds the login dialog instead of starting billing.
        GoogleSignIn.getLastSignedInAccount(requireContext())?.run {
            // handle boost purchase request
            billingService.launchBillingFlow(requireActivity(), item.productId)
        } ?: MaterialAlertDialogBuilder(
            requireContext(),
            R.style.DialogTheme
        ).let {
            it.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_error_outline))
            it.setTitle("Login Required")
            it.setMessage(
                "You need to be logged in to perform this action! Please" +
                        " login to continue"
            )
            // The dialog can be closed only through its LOGIN or CANCEL button.
            it.setCancelable(false)
            // The sign-in result comes back to the callback registered on purchaseLauncher in
            // onViewCreated.
            it.setPositiveButton("LOGIN") { _, _ ->
                purchaseLauncher.launch(
                    GoogleSignIn.getClient(requireActivity(), googleSignInOptions).signInIntent
                )
            }
            it.setNegativeButton("CANCEL") { dialog, _ ->
                dialog.dismiss()
            }
            it.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set status bar color
        activity?.window?.apply {
            // Sets the colour on the activity window, so it stays after this fragment leaves the
            // screen.
            statusBarColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        }
        // Observes the fragment lifecycle, not the view lifecycle; LifecycleRegistry ignores an
        // observer that is already added, so a recreated view does not register it twice.
        lifecycle.addObserver(billingService)
        googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .build()
        binding.recyclerViewFeatures.adapter = featureAdapter
        // Routes package taps to onBoosterClicked.
        packageAdapter.listener = this
        binding.recyclerViewPackages.adapter = packageAdapter

        // Setup collectors
        viewLifecycleOwner.lifecycleScope.launch { registerFlowsAction() }
        viewLifecycleOwner.lifecycleScope.launch { packageListCollector() }
        viewLifecycleOwner.lifecycleScope.launch { statsCollector() }
        lifecycleScope.launch { purchaseEventCollector() }
        lifecycleScope.launch { billingStateCollector() }
        // launchWhenStarted pauses this block whenever the fragment drops below STARTED.
        lifecycleScope.launchWhenStarted { startedFlowCollector() }
        viewLifecycleOwner.lifecycleScope.launch { featureFlowCollector() }
        lifecycleScope.launch { createdLifecycleCollector() }
        // getResult throws ApiException when sign-in fails; runCatching turns that into a toast,
        // and only a non-null account reaches submitSignInData.
        purchaseLauncher = registerForActivityResult(StartActivityForResult()) { result ->
            // Sign-in result from the login dialog
            runCatching { GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java) }
                .onFailure {
                    Toast.makeText(requireContext(), "Sign-in failed", Toast.LENGTH_SHORT).show()
                }
                .getOrNull()?.let { viewModel.submitSignInData(it) }
        }
    }

    /**
     * Flow Collectors
     */

    private suspend fun registerFlowsAction() = RegisterFlowsAction(this).registerFlows()

    /**
     * Each helper passes this fragment to a collector; the first four create a new collector
     * object per call, the last three call collect on the named type directly.
     */
    private suspend fun packageListCollector() = PackageListCollector(this).collect()

    private suspend fun statsCollector() = StatsCollector(this).collect()

    private suspend fun purchaseEventCollector() = PurchaseEventCollector(this).collect()

    private suspend fun billingStateCollector() = BillingStateCollector(this).collect()

    private suspend fun startedFlowCollector() = StartedFlowCollector.collect(this)

    private suspend fun featureFlowCollector() = FeatureFlowCollector.collect(this)

    private suspend fun createdLifecycleCollector() = CreatedLifecycleCollector.collect(this)

    companion object {
        // Initial value of booster.
        const val DEFAULT_BOOSTER_INDEX = 0
        /** Read by the dialogs package's click listeners before they touch the fragment. */
        const val INIT_MARKER = 0
    }
}
