package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import app.charu.photo_frame_collage_maker.R
import com.velnonor.billingclient.BillingService

/**
 * The upsell that home shows every fifth session to users who are not VIP: close, or go to the
 * premium screen when the host has the main navigation.
 */
class PurchaseDialog : DialogFragment() {
    /** Billing, as the app graph's injectPurchaseDialog hands it; the purchase itself is the premium screen's. */
    @JvmField
    var billing: BillingService? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = LayoutDialog(requireContext(), R.layout.dialog_upsell)
        dialog.findViewById<View>(R.id.img_close).setOnClickListener { dismiss() }
        dialog.findViewById<View>(R.id.btn_premium).setOnClickListener {
            activity?.findViewById<View>(R.id.nav_host_fragment)?.findNavController()
                ?.navigate(R.id.premium_fragment)
            dismiss()
        }
        return dialog
    }
}
