/*
 * Lists a fixed set of subscription benefits and stores a single boolean flag in DataStore.
 */
package app.template.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.repository2.ConsentStore
import app.store.SubscriptionBenefit

class VipLocalSource(private val dataStore: DataStore<Preferences>) : ConsentStore {
    /**
     * Built in code on each call, independent of the stored flag; each entry pairs an id with its
     * display label.
     */
    override fun getConsents(): List<SubscriptionBenefit> {
        return listOf(
            SubscriptionBenefit("ad_free", "Ad Free"),
            SubscriptionBenefit("premium_features", "Premium Features"),
            SubscriptionBenefit("premium_stickers", "Premium Stickers"),
            SubscriptionBenefit("premium_backgrounds", "Premium Backgrounds"),
            SubscriptionBenefit("remove_watermark", "Remove Watermark"),
            SubscriptionBenefit("export_hd_quality", "Save HD Quality")
        )
    }

    override suspend fun setConsent(consent: Boolean) {
        // Writes the flag under the is_vip key, replacing any earlier value.
        dataStore.edit { it[IS_VIP_KEY] = consent }
    }

    companion object {
        private val IS_VIP_KEY = booleanPreferencesKey("is_vip")
    }
}
