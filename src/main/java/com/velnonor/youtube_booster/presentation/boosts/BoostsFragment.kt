/*
 * Shows the boosts screen: a sign-in prompt when no Google account is cached, otherwise boost
 * cards, a video link field and an orders list. It shares BoostViewModel and HomeViewModel with
 * the activity and collects their state flows in coroutines bound to the view lifecycle. onStart
 * and onResume refresh user info and orders. Sign-in goes through an activity-result launcher
 * built in onViewCreated. A returned account is handed to the view model, which then refetches
 * user info and orders.
 */
package com.velnonor.youtube_booster.presentation.boosts

import analytics.AnalyticsUtils
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.charu.photo_frame_collage_maker.R
import app.boosts.BoostsRegisterFlowsLauncher
import app.boosts.HiltBoostsFragment
import app.boosts.OrdersAdapter
import app.boosts.OrdersListLifecycleLauncher
import app.boosts.registerFlowsJob
import app.boosts.registerMessagesJob
import com.google.android.gms.common.api.ApiException
import app.boosts.PurchaseClickListener
import app.boosts.ReboostClickHandler
import app.boosts.VideoLinkTextWatcher
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.velnonor.youtube_booster.presentation.home.HomeViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.BoostsBinding
import app.dialog2.NoBoostsDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.state2.ViewState

@AndroidEntryPoint
class BoostsFragment : HiltBoostsFragment() {

    /**
     * Scoped to the activity, so the instance and its state outlive this fragment's views and are
     * shared with any fragment of that activity asking the same way.
     */
    val boostViewModel: BoostViewModel by activityViewModels()
    val homeViewModel: HomeViewModel by activityViewModels()

    @Inject
    lateinit var analyticUtils: AnalyticsUtils
    /**
     * Passed as the server client ID when requesting an ID token in onViewCreated.
     */
    @Inject
    lateinit var webClient: String
    lateinit var orderAdapter: OrdersAdapter
    private lateinit var signInLauncher: ActivityResultLauncher<Intent>
    private lateinit var signInOptions: GoogleSignInOptions

    lateinit var binding: BoostsBinding
    var retryCount = 0

    companion object {

        const val NO_REQUEST = 0

        /**
         * The dialog's listener receives this fragment; if the fragment has no activity, nothing
         * is shown.
         */
        fun showBoostsDialog(fragment: BoostsFragment) {
            val dialog = NoBoostsDialogFragment().apply {
                listener = PurchaseClickListener(fragment)
            }
            fragment.activity?.supportFragmentManager?.let { dialog.show(it, "BOOSTS_DIALOG") }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(
            R.layout.fragment_boost,
            container,
            false
        ).apply {
            // binding is set here, before onViewCreated and the show methods read it.
            binding = BoostsBinding.bind(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These StateFlows keep their last value and would replay it to the fresh collectors a new
        // view starts, so they are reset to null, their empty state.
        boostViewModel.messageState.value = null
        boostViewModel.uiEventState.value = null
    }

    override fun onStart() {
        super.onStart()

        // Logs a screen_view on every start; the cast requires firebaseAnalytics to hold a
        // FirebaseAnalytics, else it throws ClassCastException.
        val bundle = Bundle().apply {
            putString("screen_name", "BoosterFragment")
            putString("screen_class", "BoosterActivity")
        }
        (analyticUtils.firebaseAnalytics as FirebaseAnalytics).logEvent("screen_view", bundle)
        boostViewModel.getUserInfo()
    }


    override fun onResume() {
        super.onResume()
        // Orders refresh on every resume whatever the sign-in state; only the layout choice and
        // user info refresh depend on a cached Google account.
        boostViewModel.fetchOrders()
        if (GoogleSignIn.getLastSignedInAccount(requireContext()) != null) {
            showBoostsContent()
            boostViewModel.getUserInfo()
        } else {
            showLoginState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Requests email and an ID token; each sign-in click reuses these options.
        signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(webClient).build()

        // Registered before the fragment reaches STARTED, as registerForActivityResult requires.
        signInLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // getResult throws ApiException when sign-in fails or is cancelled; runCatching
                // turns that into a toast and a null account.
                val account = runCatching { GoogleSignIn.getSignedInAccountFromIntent(it.data).getResult(ApiException::class.java) }
                    .onFailure { Toast.makeText(requireContext(), "Sign-in failed", Toast.LENGTH_SHORT).show() }
                    .getOrNull()
                account?.let { signedIn -> boostViewModel.submitSignInData(signedIn) }
                // submitSignInData already ran for any non-null account; the content switch also
                // needs RESULT_OK.
                if (it.resultCode == RESULT_OK && account != null) {
                    boostViewModel.getUserInfo()

                    showBoostsContent()
                }
            }

        // The boost button sends the typed link to HomeViewModel for validation, and the login
        // button starts Google sign-in.
        binding!!.textInputEditText.addTextChangedListener(VideoLinkTextWatcher(this))
        binding!!.textBoost.setOnClickListener { boostsViewCreateClick() }
        binding!!.login.setOnClickListener { boostsViewCreateInnerClick() }
        // Tied to the view lifecycle, so it stops collecting in onDestroyView and restarts with
        // each new view.
        viewLifecycleOwner.lifecycleScope.launch { onViewCreateLauncher() }

        viewLifecycleOwner.lifecycleScope.launch { messageLifecycleLauncher() }
        viewLifecycleOwner.lifecycleScope.launch { boostsRegisterFlowsLauncher() }

        viewLifecycleOwner.lifecycleScope.launch { ordersListLifecycleLauncher() }
        viewLifecycleOwner.lifecycleScope.launch { BoostsRegisterFlowsLauncher(this@BoostsFragment).run() }
        viewLifecycleOwner.lifecycleScope.launch { registerFlowsJob() }
        viewLifecycleOwner.lifecycleScope.launch { registerMessagesJob() }

        // The reboost handler receives this fragment; setHasFixedSize tells the RecyclerView its
        // own size does not depend on adapter content.
        orderAdapter = OrdersAdapter(ReboostClickHandler(this))
        binding!!.recyclerView.apply {
            adapter = orderAdapter
            setHasFixedSize(true)
        }
    }

    /**
     * Shows the progress indicator and hides the boost button only while user info is Loading; any
     * other state reverses both.
     */
    private suspend fun onViewCreateLauncher() {
        boostViewModel.userInfo.collect { state ->
            setProgressVisible(state is ViewState.Loading<*>)
        }
    }

    /**
     * null means no message, which is both the initial and the cleared value; StateFlow skips
     * equal values, so the same text set twice in a row toasts once.
     */
    private suspend fun messageLifecycleLauncher() {
        boostViewModel.messageState.collect { message ->
            if (message != null) {
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Any non-null event refetches orders; the event is not reset here, so an equal later event
     * does not emit again.
     */
    private suspend fun boostsRegisterFlowsLauncher() {
        boostViewModel.uiEventState.collect { event ->
            if (event != null) {
                boostViewModel.fetchOrders()
            }
        }
    }

    private suspend fun ordersListLifecycleLauncher() = OrdersListLifecycleLauncher(this).run()

    /**
     * Sends the raw field text, even when empty, to HomeViewModel.
     */
    private fun boostsViewCreateClick() {
        homeViewModel.validateVideoLink(binding.textInputEditText.text.toString())
    }

    // Starts the Google sign-in flow
    private fun boostsViewCreateInnerClick() {
        // A client is built on each click from the stored options; the result arrives in
        // signInLauncher's callback.
        signInLauncher.launch(GoogleSignIn.getClient(requireActivity(), signInOptions).signInIntent)
    }

    /**
     * Signed-in layout; showLoginState sets exactly the opposite visibility on the same six views.
     */
    fun showBoostsContent() {
        binding!!.popularCard.visibility = View.VISIBLE
        binding!!.cardBoost.visibility = View.VISIBLE
        binding!!.textBooster.visibility = View.VISIBLE
        binding!!.recyclerView.visibility = View.VISIBLE
        binding!!.login.visibility = View.GONE
        binding!!.imageView.visibility = View.GONE
    }

    fun showLoginState() {
        binding!!.login.visibility = View.VISIBLE
        binding!!.imageView.visibility = View.VISIBLE
        binding!!.popularCard.visibility = View.GONE
        binding!!.cardBoost.visibility = View.GONE
        binding!!.textBooster.visibility = View.GONE
        binding!!.recyclerView.visibility = View.GONE

    }

    /**
     * INVISIBLE rather than GONE keeps both views' space, so the layout does not shift while
     * loading.
     */
    fun setProgressVisible(visible: Boolean) {
        binding!!.progressIndicator.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        binding!!.textBoost.visibility = if (visible) View.INVISIBLE else View.VISIBLE
    }
}
