package money

import account.AuthResponse
import account.BillingProfileResponse
import account.UserResponse
import account.usecase.GetUserInfoUseCase
import account.usecase.GoogleSignInUseCase
import analytics.AnalyticsUtils
import android.app.Activity
import android.content.Intent
import android.view.View
import app.auth3.AuthRequest
import app.billing.ProductDataSource
import app.billing.model.ProductResponse
import app.billing2.BoostPackage
import app.billing2.Order
import app.booster.BoosterAdapter
import app.booster.PremiumFeatureAdapter
import app.booster.usecase.BoostOrderUseCase
import app.booster.usecase.FetchBenefitsUseCase
import app.booster.usecase.FetchOrdersUseCase
import app.repository.AccountRepositoryImpl
import app.repository.BillingRepositoryImpl
import app.repository.OrderRepositoryImpl
import app.repository.PaidPackageRepositoryImpl
import app.model.RemoteConfig
import app.state2.ViewState
import app.youtube.ValidateVideoLinkUseCase
import billing.FetchBoostFeaturesUseCase
import billing.FetchBoostPackagesUseCase
import billing.PurchaseValidateUseCase
import billing3.PurchaseRequest
import boosterpurchase.BoosterPurchaseFragmentInjector
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import com.google.firebase.analytics.FirebaseAnalytics
import com.velnonor.billingclient.BillingService
import com.velnonor.youtube_booster.presentation.boosts.BoostViewModel
import com.velnonor.youtube_booster.presentation.home.HomeViewModel
import com.velnonor.youtube_booster.presentation.launch.LaunchActivity
import com.velnonor.youtube_booster.presentation.purchase.PurchaseFragment
import com.velnonor.youtube_booster.presentation.purchase.PurchaseViewModel
import app.launch.LaunchActivityComponent
import app.boosts.BoostsInjector
import app.repository.YoutubeRepositoryImpl
import com.velnonor.youtube_booster.presentation.boosts.BoostsFragment
import oembed.OembedResponse
import remote.api.OembedApi
import remote.source.YoutubeRemoteSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import remote.api.AccountApi
import remote.api.PurchaseApi
import remote.source.AccountRemoteSource
import remote.source.BillingRemoteSource
import repository.TemplateRepository
import repository.TextRepository
import session.PrefsSessionStore
import app.charu.photo_frame_collage_maker.R as AppR

/** The backend as the booster's own sources reach it: account, products and orders. */
class FakeBackend : AccountApi, PurchaseApi, ProductDataSource {
    var balance = 0.0
    val logins = mutableListOf<String>()
    val orders = mutableListOf<Order>()
    override suspend fun loginWithGoogle(request: AuthRequest) = kotlinx.coroutines.delay(100).let { // the network takes its time
        AuthResponse("access", "refresh", "never", "token-for-" + request.authCode).also { logins += request.authCode } }
    /** As the server: no profile before a login (its token) when [needsLogin]. */
    var needsLogin = false
    override suspend fun getProfile() = if (needsLogin && logins.isEmpty()) throw Exception("401 Authentication credentials were not provided.") else UserResponse(7, "user", "user@example.com", "A", "B", BillingProfileResponse(balance))
    override suspend fun getProducts() = listOf(ProductResponse(1, "10 boosts", "", "9.99", "com.photo_frame.booster10", true, "10"))
    val purchases = mutableListOf<PurchaseRequest>()
    override suspend fun createPurchase(request: PurchaseRequest): Unit? = Unit.also { purchases += request }
    override suspend fun fetchItems() = orders
    override suspend fun fetchDetails(id: String) =
        Order(orders.size + 1, id, "Video $id", "", "today", "running", "", 10, 0, 0, 0, 10, 0).also { orders += it; balance -= 1 }
}

/** oEmbed as YouTube answers it: a player iframe for a watch link, nothing for anything else. */
class FakeOembed : OembedApi {
    override suspend fun getYoutubeOembed(oembedUrl: String, url: String) = OembedResponse().apply {
        if ("youtube.com/watch?v=" in url) put("html", "<iframe src=\"https://www.youtube.com/embed/${url.substringAfter("v=")}\"></iframe>")
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class BoosterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val backend = FakeBackend()
    private val prefs = context.getSharedPreferences("booster", 0)
    private val billing = BillingService(context)
    private val accounts = AccountRepositoryImpl(AccountRemoteSource(backend), PrefsSessionStore(prefs))
    private val boostBilling = BillingRepositoryImpl(BillingRemoteSource(backend, billing))
    private val orders = OrderRepositoryImpl(backend)
    private val noVideo = object : TextRepository {
        override suspend fun getVideoId(videoLink: String) = ViewState.Success<String?>(null)
    }
    private val youtube = YoutubeRepositoryImpl(YoutubeRemoteSource(FakeOembed()))
    private val noConfig = object : TemplateRepository {
        override suspend fun fetchCoreConfig() = ViewState.Success(emptyList<RemoteConfig>())
    }
    private val analytics = AnalyticsUtils(FirebaseAnalytics.getInstance(context))

    init {
        zbn.zbc(context).zbd() // nobody signed in (the sign-in store outlives a test)
        TestComponent.current = object : TestComponent(mapOf(
            HomeViewModel::class.java to {
                HomeViewModel(GoogleSignInUseCase(accounts), GetUserInfoUseCase(accounts), BoostOrderUseCase(orders),
                    ValidateVideoLinkUseCase(youtube), FetchBenefitsUseCase(PaidPackageRepositoryImpl(prefs)), noConfig)
            },
            BoostViewModel::class.java to {
                BoostViewModel(FetchOrdersUseCase(orders), GetUserInfoUseCase(accounts), BoostOrderUseCase(orders),
                    GoogleSignInUseCase(accounts), ValidateVideoLinkUseCase(youtube))
            },
            PurchaseViewModel::class.java to {
                PurchaseViewModel(GoogleSignInUseCase(accounts), GetUserInfoUseCase(accounts), FetchBoostFeaturesUseCase(boostBilling),
                    FetchBoostPackagesUseCase(boostBilling), boostBilling, boostBilling, PurchaseValidateUseCase(boostBilling))
            },
        )), LaunchActivityComponent, BoosterPurchaseFragmentInjector, BoostsInjector {
            override fun injectBoostsFragment(fragment: BoostsFragment) {
                fragment.analyticUtils = analytics
                fragment.webClient = "web-client"
            }
            override fun injectLaunchActivity(activity: LaunchActivity) {
                activity.analyticUtils = analytics
                activity.webClient = "web-client"
            }
            override fun injectPurchaseFragment(fragment: PurchaseFragment) {
                fragment.analyticUtils = analytics
                fragment.billingService = billing
                fragment.featureAdapter = PremiumFeatureAdapter()
                fragment.packageAdapter = BoosterAdapter()
                fragment.webClient = "web-client"
            }
        }
    }

    private fun openBooster(): LaunchActivity =
        Robolectric.buildActivity(LaunchActivity::class.java, Intent(context, LaunchActivity::class.java).putExtra("Intent_for", "PurchaseFragment"))
            .setup().get()

    private fun purchaseFragment(activity: LaunchActivity) =
        activity.supportFragmentManager.findFragmentById(AppR.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as PurchaseFragment

    private val account = GoogleSignInAccount.zaa("1", "id-token", "user@example.com", "User", null, null, null, Long.MAX_VALUE / 1000, "user", emptySet<com.google.android.gms.common.api.Scope>())

    private fun signedIn() = zbn.zbc(context).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account)

    private fun ordersScreen(activity: LaunchActivity): BoostsFragment {
        activity.binding.bottomNavView.selectedItemId = AppR.id.boosts_fragment
        waitFor { activity.supportFragmentManager.findFragmentById(AppR.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment is BoostsFragment }
        return activity.supportFragmentManager.findFragmentById(AppR.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as BoostsFragment
    }

    private fun shows(activity: Activity, text: String): Boolean {
        fun find(v: View): Boolean = (v is android.widget.TextView && v.text.toString() == text) ||
            (v is android.view.ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) })
        return find(activity.window.decorView)
    }

    @Test
    fun ordersScreenListsTheOrdersAndARowsReboostPlacesAnother() {
        backend.balance = 5.0
        backend.orders += Order(1, "abc", "My video", "", "today", "completed", "", 0, 0, 0, 0, 100, 0)
        signedIn()
        val fragment = ordersScreen(openBooster())
        waitFor { fragment.binding.recyclerView.childCount == 1 && fragment.retryCount == 5 }
        val row = fragment.binding.recyclerView.getChildAt(0)
        assertEquals("My video", row.findViewById<android.widget.TextView>(AppR.id.text_label).text.toString())
        assertEquals("100%", row.findViewById<android.widget.TextView>(AppR.id.count_total).text.toString())
        assertEquals("5", fragment.binding.userBoosts.text.toString())

        row.findViewById<View>(AppR.id.more).performClick()
        shadowOf(context).latestPopupWindow.contentView.performClick()
        waitFor { fragment.orderAdapter.itemCount == 2 }
        assertEquals(listOf("abc", "abc"), backend.orders.map { it.videoId })
    }

    @Test
    fun signingInFromTheOrdersScreenLogsInAndShowsTheBalance() {
        backend.balance = 5.0
        backend.needsLogin = true
        val booster = Robolectric.buildActivity(LaunchActivity::class.java, Intent(context, LaunchActivity::class.java).putExtra("Intent_for", "PurchaseFragment")).setup()
        val fragment = ordersScreen(booster.get())
        assertEquals(View.VISIBLE, fragment.binding.login.visibility)
        fragment.binding.login.performClick()
        val signIn = shadowOf(booster.get()).nextStartedActivityForResult
        booster.pause()
        signedIn()
        shadowOf(booster.get()).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        booster.resume()
        waitFor { fragment.binding.userBoosts.text.toString() == "5" }
        assertEquals(listOf("id-token"), backend.logins)
        assertEquals(View.GONE, fragment.binding.login.visibility)
    }

    @Test
    fun ordersScreenBoostsAValidLinkAndWithNoBoostsLeftLeadsToPurchase() {
        backend.balance = 1.0
        signedIn()
        val activity = openBooster()
        val fragment = ordersScreen(activity)
        waitFor { fragment.retryCount == 1 }
        fun boost(link: String) {
            fragment.binding.textInputEditText.setText(link)
            fragment.binding.textBoost.performClick()
        }
        boost("not a video")
        waitFor { shows(activity, "Did not find any matching video with this link.") }
        assertEquals(0, backend.orders.size)

        boost("https://www.youtube.com/watch?v=vid1")
        waitFor { fragment.binding.recyclerView.childCount == 1 && fragment.retryCount == 0 }
        assertEquals(listOf("vid1"), backend.orders.map { it.videoId })
        assertEquals("0", fragment.binding.userBoosts.text.toString())

        boost("https://www.youtube.com/watch?v=vid2")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(AppR.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment is PurchaseFragment }
        assertEquals(1, backend.orders.size)
    }

    @Test
    fun boosterOpensOnThePurchaseScreenWithItsBottomBarAndTheLandingPage() {
        val activity = openBooster()
        val menu = activity.binding.bottomNavView.menu
        assertEquals(listOf("Home", "Orders", "Purchase"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        assertEquals(AppR.id.purchase_fragment, activity.binding.bottomNavView.selectedItemId)
        assertNotNull(purchaseFragment(activity).view)

        val toolbar = activity.binding.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        val landing = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, landing.action)
        assertEquals("https://landing.example/?id=" + context.packageName, landing.dataString)
    }

    @Test
    fun signingInLogsInToTheBackendAndShowsTheBalance() {
        backend.balance = 5.0
        val activity = openBooster()
        assertEquals(View.VISIBLE, activity.binding.btnLogin.visibility)
        activity.binding.btnLogin.performClick()
        val signIn = shadowOf(activity).nextStartedActivityForResult
        // The sign-in screen (Google's, not rebuilt): it signs the account in and answers with it.
        val account = GoogleSignInAccount.zaa("1", "id-token", "user@example.com", "User", null, null, null, Long.MAX_VALUE / 1000, "user", emptySet<com.google.android.gms.common.api.Scope>())
        zbn.zbc(context).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account)
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))

        waitFor { activity.binding.tierText.visibility == View.VISIBLE }
        assertEquals(listOf("id-token"), backend.logins)
        assertEquals("token-for-id-token", PrefsSessionStore(prefs).getAuthToken())
        assertEquals("5", activity.binding.tierText.text.toString())
        waitFor { activity.binding.signInView.visibility == View.GONE }
    }

    @Test
    fun purchaseScreenListsTheBoostFeaturesAndAPackTapWhileSignedOutAsksToLogIn() {
        val fragment = purchaseFragment(openBooster())
        waitFor { fragment.featureAdapter.itemCount == 4 && fragment.binding.progressBar.visibility == View.GONE }
        assertEquals("Views (at least)", fragment.featureAdapter.items[0].title)
        // Without a store no pack has a Play price, so the list stays empty: nothing can be bought.
        assertEquals(0, fragment.packageAdapter.itemCount)

        fragment.onBoosterClicked(BoostPackage("10 boosts", "", "", "", "com.photo_frame.booster10"))
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Login Required", dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    }

    @Test
    fun aPackBoughtInPlayIsValidatedOnTheBackendAndTheBalanceRefreshed() {
        val activity = openBooster()
        waitFor { billing.purchaseUpdates.subscriptionCount.value > 0 }
        backend.balance = 10.0
        // Only a test makes billing report a purchase: the store answers unpaid here.
        billing.processPurchases(listOf(com.android.billingclient.api.Purchase(
            """{"orderId":"o1","productId":"com.photo_frame.booster10","purchaseTime":1,"purchaseState":0,"purchaseToken":"pack-token","acknowledged":false}""",
            "signature")), false, null)
        waitFor { backend.purchases.isNotEmpty() }
        assertEquals(listOf("com.photo_frame.booster10" to "pack-token"), backend.purchases.map { it.productId to it.purchaseToken })
        waitFor { (activity.viewModel.userInfo.value.data as? app.billing2.User)?.billingProfile?.booster == 10 }
    }
}
