/*
 * Shows the home screen for boosting a video link: it inflates a view binding, switches the
 * signed-in and signed-out controls on each resume from the last Google account, and sends the
 * typed link to the shared HomeViewModel when a signed-in user taps boost. Signed-out users get a
 * dialog whose LOGIN button starts Google sign-in through boostLauncher, and the result goes to
 * ActivityResultHandler. Six collector objects are launched on the view's lifecycle scope and
 * given this fragment, so they can reach its public binding, viewModel and setLoading. webClient
 * must be set before the view is created, and binding is non-null only between onCreateView and
 * onDestroyView.
 */
package com.velnonor.youtube_booster.presentation.home

import analytics.AnalyticsUtils
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import async.AsyncFragment
import app.home.async.BenefitAdapter
import app.home.async.BoostFlowCollector
import app.home.async.CreatedFlowCollector
import app.home.async.LinkInputWatcher
import app.home.async.OrderFlowCollector
import app.home.async.RegisterListenerJob
import app.home.async.RegisterFlowsCollector
import app.home.async.SignInFlowCollector
import app.home.async.UsageFlowCollector
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.charu.photo_frame_collage_maker.R
import databinding.HomeBinding
import handlers.CardClickListener
import kotlinx.coroutines.launch
import results.ActivityResultHandler

class HomeFragment : AsyncFragment() {

    /**
     * Must be assigned before any click handler runs, because it is lateinit and reading it
     * earlier throws.
     */
    lateinit var analyticUtil: AnalyticsUtils
    /**
     * Cleared in onDestroyView so the fragment holds no views past their lifetime, which means
     * every binding!! access, setLoading included, throws outside that window.
     */
    var binding: HomeBinding? = null
    lateinit var benefitAdapter: BenefitAdapter
    var boostLauncher: ActivityResultLauncher<Intent>? = null
    var pendingBoostCount = 0
    var hasLoadedUser = false
    /**
     * Read as the ID-token client ID at the start of onViewCreated, so it must be assigned before
     * then.
     */
    lateinit var webClient: String
    var signInOptions: GoogleSignInOptions? = null
    /**
     * Scoped to the host activity, so other fragments of the same activity share this instance and
     * its flows.
     */
    val viewModel: HomeViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HomeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, so coming back from the sign-in screen refreshes the controls,
        // and while signed in each resume also starts a new user-info fetch.
        if (GoogleSignIn.getLastSignedInAccount(requireContext()) != null) {
            binding!!.btnLogin.visibility = View.GONE
            binding!!.logoutButton.visibility = View.VISIBLE
            binding!!.logoutText.visibility = View.VISIBLE
            binding!!.textBooster.visibility = View.VISIBLE
            viewModel.getUserInfo()
        } else {
            binding!!.btnLogin.visibility = View.VISIBLE
            binding!!.textBooster.visibility = View.GONE
            binding!!.logoutButton.visibility = View.GONE
            binding!!.logoutText.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Initialize Google Sign-In options
        signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(webClient)
            .build()

        benefitAdapter = BenefitAdapter()

        // the product list is read but not used
        activity?.intent?.getStringArrayListExtra("IN_APP_PRODUCTS_KEY")

        binding!!.textInputEditText.addTextChangedListener(LinkInputWatcher(this))

        // The toolbar's back, the boost button and the sign-out button are handled by the listeners
        // below.
        binding!!.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        binding!!.btnBoost.setOnClickListener {
            analyticUtil.logEvent(null, "boost_home_boost_button")
            // Only a signed-in account submits; the text is read before the field is cleared.
            if (GoogleSignIn.getLastSignedInAccount(requireContext()) != null) {
                viewModel.validateVideoLink(binding!!.inputText.text.toString())
                binding!!.inputText.setText("")
            } else MaterialAlertDialogBuilder(requireContext(), R.style.DialogTheme)
                .setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_error_outline))
                .setTitle("Login Required")
                .setMessage("You need to be logged in to perform this action! Please login to continue")
                .setCancelable(false)
                .setPositiveButton("LOGIN") { _, _ ->
                    analyticUtil.logEvent(Bundle().apply { putString("clicked_from", "HomeFragment") }, "boost_signin")
                    // Both signInOptions and boostLauncher are assigned in onViewCreated before
                    // any click can arrive, so these !! calls hold.
                    boostLauncher!!.launch(GoogleSignIn.getClient(requireActivity(), signInOptions!!).signInIntent)
                }
                .setNegativeButton("CANCEL") { _, _ -> analyticUtil.logEvent(null, "home_login_cancel") }
                .show()
        }

        binding!!.logoutButton.setOnClickListener {
            analyticUtil.logEvent(null, "boost_signout")
            // The sign-out task is not awaited, so the view switch below happens at once, while
            // btnLogin and the logout controls keep their state until the next onResume.
            GoogleSignIn.getClient(requireActivity(), signInOptions!!).signOut()
            // Uses the fragment's lifecycleScope rather than the view's, so this job is not
            // cancelled when only the view is destroyed.
            lifecycleScope.launch { RegisterListenerJob(this@HomeFragment).run() }
            binding!!.accountView.visibility = View.GONE
            binding!!.accountDetailsView.visibility = View.GONE
            binding!!.signOutView.visibility = View.GONE
            binding!!.signInView.visibility = View.VISIBLE
        }

        binding!!.cardYT.setOnClickListener(CardClickListener(5, this))

        // These collectors are cancelled with the view and relaunched on each
        // onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch { RegisterFlowsCollector(this@HomeFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { CreatedFlowCollector(this@HomeFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { BoostFlowCollector(this@HomeFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { SignInFlowCollector(this@HomeFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { UsageFlowCollector(this@HomeFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { OrderFlowCollector(this@HomeFragment).collect() }

        // A result launcher must be registered before the fragment reaches STARTED, and
        // onViewCreated runs before onStart, so registering here is accepted.
        boostLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultHandler(9, this)
        )
        binding!!.benefitsView.adapter = benefitAdapter
        // Tells the RecyclerView that item changes never resize the list itself, so it can skip a
        // full relayout.
        binding!!.benefitsView.setHasFixedSize(true)

    }


    companion object {
        /**
         * Three product ID strings kept on the companion so code outside the fragment can read
         * them without an instance.
         */
        val boosterProductIds = listOf(
            "com.thumbnail_maker.booster10",
            "com.thumbnail_maker.booster05",
            "com.thumbnail_maker.booster01",
        )
    }

    /**
     * Swaps the progress indicator and the boost label, using INVISIBLE rather than GONE so each
     * view keeps its space and the button does not change size while loading.
     */
    fun setLoading(isLoading: Boolean) {
        binding!!.progressIndicator.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
        binding!!.textBoost.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
    }
}
