package money

import account.usecase.GetUserInfoUseCase
import account.usecase.GoogleSignInUseCase
import analytics.AnalyticsUtils
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.booster.usecase.BoostOrderUseCase
import app.booster.usecase.FetchBenefitsUseCase
import app.launch.LaunchActivityComponent
import app.model.RemoteConfig
import app.repository.AccountRepositoryImpl
import app.repository.OrderRepositoryImpl
import app.repository.PaidPackageRepositoryImpl
import app.repository.YoutubeRepositoryImpl
import app.state2.ViewState
import app.youtube.ValidateVideoLinkUseCase
import boosterhome.BoosterHomeFragmentInjector
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import com.google.firebase.analytics.FirebaseAnalytics
import com.velnonor.youtube_booster.presentation.home.HomeFragment
import com.velnonor.youtube_booster.presentation.home.HomeViewModel
import com.velnonor.youtube_booster.presentation.launch.LaunchActivity
import com.velnonor.youtube_booster.presentation.purchase.PurchaseFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import remote.source.AccountRemoteSource
import remote.source.YoutubeRemoteSource
import repository.TemplateRepository
import session.PrefsSessionStore
import app.charu.photo_frame_collage_maker.R as AppR

/** The booster's home screen, as LaunchActivity opens it: sign in, balance, benefits, boost a link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class BoosterHomeTest {
    private val context = RuntimeEnvironment.getApplication()
    private val backend = FakeBackend()
    private val prefs = context.getSharedPreferences("booster", 0)
    private val accounts = AccountRepositoryImpl(AccountRemoteSource(backend), PrefsSessionStore(prefs))
    private val orders = OrderRepositoryImpl(backend)
    private val noConfig = object : TemplateRepository {
        override suspend fun fetchCoreConfig() = ViewState.Success(emptyList<RemoteConfig>())
    }
    private val analytics = AnalyticsUtils(FirebaseAnalytics.getInstance(context))
    private val account = GoogleSignInAccount.zaa("1", "id-token", "user@example.com", "User", null, null, null,
        Long.MAX_VALUE / 1000, "user", emptySet<com.google.android.gms.common.api.Scope>())

    init {
        zbn.zbc(context).zbd() // nobody signed in (the sign-in store outlives a test)
        TestComponent.current = object : TestComponent(mapOf(
            HomeViewModel::class.java to {
                HomeViewModel(GoogleSignInUseCase(accounts), GetUserInfoUseCase(accounts), BoostOrderUseCase(orders),
                    ValidateVideoLinkUseCase(YoutubeRepositoryImpl(YoutubeRemoteSource(FakeOembed()))),
                    FetchBenefitsUseCase(PaidPackageRepositoryImpl(prefs)), noConfig)
            },
        )), LaunchActivityComponent, BoosterHomeFragmentInjector {
            override fun injectLaunchActivity(activity: LaunchActivity) {
                activity.analyticUtils = analytics
                activity.webClient = "web-client"
            }
            override fun injectVelnonorHomeFragment(fragment: HomeFragment) {
                fragment.analyticUtil = analytics
                fragment.webClient = "web-client"
            }
        }
    }

    private fun shown(activity: LaunchActivity) =
        activity.supportFragmentManager.findFragmentById(AppR.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    private fun home(activity: LaunchActivity) = shown(activity) as HomeFragment

    private fun shows(activity: Activity, text: String): Boolean {
        fun find(v: View): Boolean = (v is android.widget.TextView && v.text.toString() == text) ||
            (v is android.view.ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) })
        return find(activity.window.decorView)
    }

    @Test
    fun signingInFromHomeShowsTheBalanceBesideTheBenefitsAndSigningOutForgetsTheAccount() {
        backend.balance = 5.0
        backend.needsLogin = true // the balance shows only once the backend login is done
        val booster = Robolectric.buildActivity(LaunchActivity::class.java).setup()
        val activity = booster.get()
        val fragment = home(activity)
        waitFor { fragment.benefitAdapter.itemCount == 4 }
        assertEquals(View.VISIBLE, fragment.binding!!.btnLogin.visibility)
        assertEquals(View.GONE, fragment.binding!!.logoutButton.visibility)

        // Boost while signed out: "Login Required", whose LOGIN opens Google's sign-in screen.
        fragment.binding!!.btnBoost.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Login Required", dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle() // the dialog hands the tap on through its handler
        val signIn = shadowOf(activity).nextStartedActivityForResult
        booster.pause()
        // The sign-in screen (Google's, not rebuilt): it signs the account in and answers with it.
        zbn.zbc(context).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account)
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        booster.resume()

        waitFor { fragment.binding!!.tvBoostCount.text.toString() == "5" }
        assertEquals(listOf("id-token"), backend.logins)
        assertEquals(View.VISIBLE, fragment.binding!!.logoutButton.visibility)

        fragment.binding!!.logoutButton.performClick()
        waitFor { com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount(context) == null }
        assertEquals(View.VISIBLE, fragment.binding!!.btnLogin.visibility)
        assertEquals(View.GONE, fragment.binding!!.logoutButton.visibility)
    }

    @Test
    fun homeBoostsAVideoLinkAndWithNoBoostsLeftLeadsToPurchase() {
        backend.balance = 1.0
        zbn.zbc(context).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account)
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val fragment = home(activity)
        waitFor { fragment.pendingBoostCount == 1 }
        fun boost(link: String) {
            fragment.binding!!.textInputEditText.setText(link)
            fragment.binding!!.btnBoost.performClick()
        }
        boost("not a video")
        waitFor { shows(activity, "Did not find any matching video with this link.") }

        boost("https://www.youtube.com/watch?v=vid1")
        waitFor { shows(activity, "Your order received successfully.") && fragment.binding!!.tvBoostCount.text.toString() == "0" }
        assertEquals(listOf("vid1"), backend.orders.map { it.videoId })

        boost("https://www.youtube.com/watch?v=vid2")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { shown(activity) is PurchaseFragment }
        assertEquals(1, backend.orders.size)
    }
}
