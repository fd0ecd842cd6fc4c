/*
 * Shows a layout-based dialog offering a hire option, with the price and discount from the
 * constructor formatted into string resources. Tapping the close image only dismisses it. The
 * listener is a public field that callers set after construction; when it is null, the hire button
 * only closes the dialog.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.charu.photo_frame_collage_maker.R
import app.melbera.ui.SheetDialog
import com.google.android.material.button.MaterialButton

internal class PurchaseDialogFragment(
    private val price: String? = null,
    private val discount: String? = null
) : SheetDialog() {

    @JvmField
    var listener: HireListener? = null

    companion object {
        private const val DEFAULT_VALUE: Int = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = LayoutDialog(requireContext(), R.layout.dialog_purchase)
        val btnHireUs: MaterialButton = dialog.findViewById(R.id.btn_hire_us)
        val imgClose: ImageView = dialog.findViewById(R.id.img_close)
        val txtPrice: TextView = dialog.findViewById(R.id.txt_price)
        val txtDiscount: TextView = dialog.findViewById(R.id.txt_discount)
        txtPrice.text = requireContext().getString(R.string.current_price, price)
        txtDiscount.text = requireContext().getString(R.string.discount, discount)

        imgClose.setOnClickListener {
            dismiss()
        }
        // The listener is called before dismiss, so the fragment is still showing while it runs.
        btnHireUs.setOnClickListener {
            listener?.onHireClick()
            dismiss()
        }
        return dialog
    }

    internal interface HireListener {
        fun onHireClick();
    }

}
