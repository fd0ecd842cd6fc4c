/*
 * Hosts the launch screen. It inflates the layout, builds Google sign-in options, and sets up
 * navigation with a state-keeping navigator and a graph whose start destination can be switched by
 * an intent extra. It also starts three flow collectors. Two views trigger sign-in through one
 * result launcher that hands the result to handleSignInResult. onStart and onResume check the last
 * signed-in account to toggle the login views and request user info, and onResume also logs a
 * screen view.
 */
package com.velnonor.youtube_booster.presentation.launch

import analytics.AnalyticsUtils
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import app.charu.photo_frame_collage_maker.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.velnonor.youtube_booster.presentation.home.HomeViewModel
import databinding.LaunchBinding
import kotlinx.coroutines.launch
import app.launch.BaseLaunchActivity
import launchscreen.handleSignInResult
import app.launch.LaunchCreatedFlows
import app.launch.LaunchSignInFlows
import app.launch.LaunchStartedFlows
import navigation2.KeepStateNavigator

class LaunchActivity : BaseLaunchActivity() {
    val viewModel by viewModels<HomeViewModel> ()
    lateinit var binding: LaunchBinding
    lateinit var analyticUtils: AnalyticsUtils
    lateinit var webClient: String
    lateinit var signInOptions: GoogleSignInOptions

    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LaunchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // webClient must already be assigned, for example during super.onCreate, or reading it
        // here throws UninitializedPropertyAccessException.
        signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(webClient)
            .build()

        val navController = findNavController(R.id.nav_host_fragment)
        // Throws if no fragment with this id is in the layout.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // Navigator that keeps the state of the nav host's fragments
        val cancelNavigator = KeepStateNavigator(
            this,
            navHostFragment.childFragmentManager
        )
        // Registered before the graph is inflated and set, so graph destinations that name this
        // navigator can be resolved.
        navController.navigatorProvider.addNavigator(cancelNavigator)
        val fetchGraphNewNavigator2 = navController.navInflater.inflate(R.navigation.navigation_graph)
        val extraPage = intent.getStringExtra("Intent_for")
        // When the extra is absent, it is null and matches no branch. For example,
        // "PurchaseFragment" starts at purchase_fragment, while null or any other value keeps the
        // graph's own start destination.
        extraPage.let {
            when(it){
                "PurchaseFragment" -> {
                    fetchGraphNewNavigator2.setStartDestination(R.id.purchase_fragment)
                }
            }
        }
        // The start destination must be chosen before this call.
        navController.setGraph(fetchGraphNewNavigator2,null)

        binding.bottomNavView.setupWithNavController(navController)

        // These three coroutines run concurrently and are cancelled with the activity's lifecycle.
        lifecycleScope.launch { LaunchStartedFlows(this@LaunchActivity).start() }
        lifecycleScope.launch { LaunchSignInFlows(this@LaunchActivity).start() }
        lifecycleScope.launch { LaunchCreatedFlows(this@LaunchActivity).start() }

        // Registered in onCreate because a launcher must be registered before the activity is
        // started.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleSignInResult(this, result)
        }

        binding.toolbar.setNavigationOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://landing.example/?id=$packageName")
            startActivity(intent)
        }

        // Hiding the button here is undone in onStart or onResume when no account is signed in on
        // return.
        binding.btnLogin.setOnClickListener {
            binding.btnLogin.visibility = View.GONE
           val signInClient =  GoogleSignIn.getClient(this, signInOptions)
            resultLauncher.launch(signInClient.signInIntent)

        }
        // Starts the same sign-in flow as the login button.
        binding.textBooster.setOnClickListener {
            binding.btnLogin.visibility = View.GONE
            val signInClient =  GoogleSignIn.getClient(this, signInOptions)
            resultLauncher.launch(signInClient.signInIntent)
        }

    }
    override fun onResume() {
        viewModel.getUserInfo()
        // A signed-in account hides both login views and refreshes user info; otherwise both are
        // shown.
        var account: GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(this)
        if(account !=null)
        {
            binding.btnLogin.visibility = View.GONE
            binding.textBooster.visibility = View.GONE
            viewModel.getUserInfo()
        }else {
            binding.textBooster.visibility = View.VISIBLE
            binding.btnLogin.visibility = View.VISIBLE
        }
        val bundle = Bundle()
        bundle.putString("screen_class", "BoosterActivity")
        // analyticUtils must be assigned before this point, or the access throws.
        analyticUtils.analytics.logEvent("screen_view", bundle)
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        viewModel.fetchOnlineConfig()

        // Same check as onResume, but only the login button is hidden when an account exists.
        var account: GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(this)
        if(account !=null)
        {
            binding.btnLogin.visibility = View.GONE
            viewModel.getUserInfo()
        }else {
            binding.textBooster.visibility = View.VISIBLE
            binding.btnLogin.visibility = View.VISIBLE
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }

}
