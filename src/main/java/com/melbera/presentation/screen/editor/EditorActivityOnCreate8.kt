package com.melbera.presentation.screen.editor

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect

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
