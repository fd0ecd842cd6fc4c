/*
 * Each completed custom-order purchase from the billing repository opens a mail-app chooser with a
 * prefilled address, subject and body. startOrderEmail runs the listener in the activity's
 * lifecycle scope.
 */
package com.melbera.presentation.screen.editor

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

private suspend fun EditorActivity.observeOrderEmail() {
    premiumViewModel.billingRepository.customOrderPurchases().collect {
        try {
            // ACTION_SENDTO with a mailto: URI offers only mail apps, and Uri.encode
            // percent-encodes the subject and body.
            val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                data =
                    Uri.parse(
                        "mailto:support@contact.example" +
                                "?cc=" +
                                "&subject=" + Uri.encode("Order Custom Thumbnail") +
                                "&body=" + Uri.encode(
                            "Hello!\n" +
                                    "I have made a purchase from Poster Maker for hiring expert designer\n" +
                                    "Here are my requirements:"
                        )
                    )
            }
            // The chooser opens only if some app can handle the intent, and a null packageManager
            // skips this purchase.
            if (emailIntent.resolveActivity(
                    packageManager ?: return@collect
                ) != null
            ) {
                startActivity(
                    Intent.createChooser(
                        emailIntent,
                        "Share Image to"
                    )
                )
            }
        } catch (e: Exception) {
            // Because the catch is inside collect, a failure is logged and later purchases are
            // still handled.
            e.printStackTrace()
        }
    }
}

/** While the editor lives, each completed custom-order purchase opens the order mail. */
internal fun EditorActivity.startOrderEmail() = lifecycleScope.launch { observeOrderEmail() }
