package app.repository3

import app.model.Result
import app.store.InAppPackage
import app.store.SubscriptionBenefit
import app.store.SubscriptionPackage
import kotlinx.coroutines.flow.f0_2
import kotlinx.coroutines.flow.r0_2

/**
 * Each load call suspends and hands its list back inside Result rather than as a bare list.
 */
interface ContentRepository {

    suspend fun loadFonts(): Result<List<SubscriptionPackage>>

    suspend fun loadStickers(): Result<List<SubscriptionBenefit>>

    suspend fun loadTemplates(): Result<List<InAppPackage>>

    suspend fun checkPremium(): r0_2<Boolean>

    fun observeChanges(): f0_2
}
