package com.melbera.presentation.screen.editor

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import premium.fetchInAppPackages

private suspend fun EditorActivity.loadInAppPackages() {
    delay(2000)
    premiumViewModel.products.collect {
        if (it.isNotEmpty()) {
            selectedPrice = it[0].price
            // Whole part of currency times five, as text: "2.5" becomes "10".
            priceStep = ((it[0].price).toFloat()
                .toInt() * 5).toString()
        }
    }
}

/** With the editor, the in-app products are fetched and the first one's price kept for the custom-order banner. */
internal fun EditorActivity.startInAppPackages() = lifecycleScope.launch {
    premiumViewModel.fetchInAppPackages()
    loadInAppPackages()
}
