package money

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import app.billing3.BillingException
import app.data.repository.BillingRepositoryImpl
import app.element.api.BillingRemoteSourceImpl
import app.template.local.VipLocalSource
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.velnonor.billingclient.BillingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Purchases as Play would report them; only these tests ever make billing report one. */
private fun purchase(product: String, token: String, state: Int = 0, acknowledged: Boolean = false) = Purchase(
    """{"orderId":"o-$token","productId":"$product","purchaseTime":1,"purchaseState":$state,"purchaseToken":"$token","acknowledged":$acknowledged}""",
    "signature"
)

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class BillingRulesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val billing = BillingService(context)

    @Test
    fun onlyUnacknowledgedPurchaseUpdatesAreHandedOn() = runBlocking {
        val received = async(Dispatchers.Default) { billing.purchaseUpdatesFlow.take(1).toList() }
        waitFor { billing.purchaseUpdates.subscriptionCount.value == 1 }
        billing.processPurchases(listOf(purchase("com.photo_frame.booster10", "old", acknowledged = true), purchase("com.photo_frame.booster10", "new")), false, null)
        assertEquals(listOf("new"), withTimeout(5_000) { received.await() }.map { it.purchaseToken })
    }

    @Test
    fun onlyAPurchasedSubscriptionMakesTheUserVipAndIsStored() = runBlocking {
        val store = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("vip") }
        val repository = BillingRepositoryImpl(VipLocalSource(store), BillingRemoteSourceImpl(billing))
        val vip = repository.checkPremium()
        billing.processPurchases(listOf(purchase("app.photo_frame.monthly_pack", "pending", state = 4)), true, BillingClient.ProductType.SUBS)
        billing.processPurchases(listOf(purchase("com.photo_frame.booster10", "pack")), true, BillingClient.ProductType.SUBS)
        Thread.sleep(300)
        assertFalse(vip.value)

        billing.processPurchases(listOf(purchase("app.photo_frame.monthly_pack", "paid")), true, BillingClient.ProductType.SUBS)
        waitFor { vip.value }
        waitFor { runBlocking { store.data.first()[booleanPreferencesKey("is_vip")] } == true }
    }

    @Test
    fun onlyAPurchasedCustomOrderIsReportedForTheOrderMail() = runBlocking {
        val store = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("orders") }
        val repository = BillingRepositoryImpl(VipLocalSource(store), BillingRemoteSourceImpl(billing))
        val orders = async(Dispatchers.Default) { repository.customOrderPurchases().take(1).toList() }
        waitFor { billing.purchaseUpdates.subscriptionCount.value == 3 }
        billing.processPurchases(listOf(purchase("com.velnonor.video_thumbnail_maker.template05", "pending", state = 4)), true, BillingClient.ProductType.INAPP)
        billing.processPurchases(listOf(purchase("app.photo_frame.monthly_pack", "plan")), true, BillingClient.ProductType.SUBS)
        billing.processPurchases(listOf(purchase("com.velnonor.video_thumbnail_maker.template05", "order")), true, BillingClient.ProductType.INAPP)
        assertEquals(listOf("order"), withTimeout(5_000) { orders.await() }.map { it.purchaseToken })
    }

    @Test
    fun withoutAStoreProductDetailsFailPromptlyInsteadOfWaiting() {
        val failure = CoroutineScope(Dispatchers.Default).async {
            runCatching { billing.getProductDetails(listOf("app.photo_frame.weekly_pack"), BillingClient.ProductType.SUBS) }.exceptionOrNull()
        }
        waitFor(10_000) { failure.isCompleted }
        assertTrue(runBlocking { failure.await() } is BillingException)
    }
}
