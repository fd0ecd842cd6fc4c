/*
 * Shows an export dialog where the user picks an output resolution from a dropdown and a JPEG or
 * PNG format, then taps a button that passes both to onSizeSelected and dismisses. onCreateView
 * inflates the layout, looks up each required view, throws if any is absent and wraps them in a
 * binding. onViewCreated then wires the dropdown, radio buttons and button through that binding,
 * so it depends on onCreateView having run first. The dialog also creates an interstitial manager,
 * registers itself as its callback and starts loading an ad; of the callbacks, only onLoaded
 * changes state.
 */
package app.dialog

import ads.InterstitialCallback
import ads.InterstitialManager
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.LayerItemBinding
import app.charu.photo_frame_collage_maker.R
import app.viewmodel.DelegatingHolder
import com.facebook.ads.AdError
import com.google.android.material.textfield.TextInputLayout

internal class SaveImageDialogFragment(
    private val onSizeSelected: ((Size, Bitmap.CompressFormat) -> Unit)? = null
) : FragmentDialog(), InterstitialCallback {

    private lateinit var binding: LayerItemBinding
    @JvmField var dialogHelper: DelegatingHolder? = null
    /**
     * Indexed in step with sizeLabels: a dropdown position selects the same index here, so both
     * lists must keep the same length and order.
     */
    private val sizes = listOf(
        Size(854, 480), // SD
        Size(1280, 720), // HD
        Size(1920, 1080), // FHD
        Size(2560, 1440), // 2K
        Size(3840, 2160), // 4K
        Size(7680, 4320)  // 8K
    )

    private val sizeLabels = listOf(
        "854x480 (SD)",
        "1280x720 (HD)",
        "1920x1080 (FHD)",
        "2560x1440 (2k)",
        "3840x2160 (4k)",
        "7680x4320 (8k)"
    )
    /**
     * Index 2 is 1920x1080, matching the label shown first in onViewCreated.
     */
    private var selectedSize = sizes[2]
    /**
     * Format used when the user never taps a radio button.
     */
    private var selectedFormat = Bitmap.CompressFormat.PNG
    private var exporter: InterstitialManager? = null

    /**
     * Set to true by onLoaded once an ad has loaded.
     */
    private var paused: Boolean = false

    companion object {
        private const val DEFAULT_VALUE: Int = 0
    }

    override fun onLoaded() {
        paused = true
    }

    override fun onError(adError: AdError) {

    }

    override fun onClicked() {

    }

    override fun onDismissed() {

    }

    override fun onViewCreated(view: View) {
        applyStyle(R.style.AlertDialogCustom)
        // A new manager is created and starts loading each time the view is set up, with this
        // fragment receiving its callbacks.
        exporter = InterstitialManager(requireContext())
        exporter?.callback = this
        exporter?.loadAd()
        // The casts require arrowUp to hold a TextInputLayout whose edit text is an
        // AutoCompleteTextView. For example, picking the fourth entry gives position 3, so
        // selectedSize becomes sizes[3], 2560x1440.
        val adapter = ArrayAdapter(requireContext(), R.layout.list_item, sizeLabels)
        ((binding.arrowUp as TextInputLayout).editText as? AutoCompleteTextView)?.setAdapter(
            adapter
        )
        ((binding.arrowUp as TextInputLayout).editText as? AutoCompleteTextView)?.setText(
            sizeLabels[2], false
        )
        ((binding.arrowUp as TextInputLayout).editText as? AutoCompleteTextView)?.setOnItemClickListener { _, _, position, _ ->
            selectedSize = sizes[position]
        }

        (binding.deleteButton as RadioButton).setOnClickListener {
            // deleteButton selects JPEG and hideButton selects PNG.
            selectFormat(Bitmap.CompressFormat.JPEG)
        }
        (binding.hideButton as RadioButton).setOnClickListener {
            selectFormat(Bitmap.CompressFormat.PNG)
        }
        (binding.arrowDown as AppCompatButton).setOnClickListener {
            // Passes the current selection, or the defaults if nothing was changed; with no
            // callback, the button only dismisses.
            onSizeSelected?.invoke(selectedSize, selectedFormat)
            dismiss()
        }
    }

    /**
     * Stores the format and checks only the matching radio button, so exactly one of the two is
     * checked afterwards.
     */
    private fun selectFormat(format: Bitmap.CompressFormat) {
        this.selectedFormat = format
        (binding.deleteButton as RadioButton).isChecked = format == Bitmap.CompressFormat.JPEG
        (binding.hideButton as RadioButton).isChecked = selectedFormat == Bitmap.CompressFormat.PNG
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflates with a null parent, ignoring container, so the root's layout parameters from
        // the layout file are not applied.
        val view = layoutInflater.inflate(
            R.layout.dialog_download, null, false
        )
        // Each lookup fails fast with a NullPointerException naming the missing resource, so no
        // null reaches the binding.
        val btnDownload: AppCompatButton = view.findViewById(R.id.btn_download) ?: run {
            val missingId = view.resources.getResourceName(R.id.btn_download)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val inputLayout: TextInputLayout = view.findViewById(R.id.input_layout) ?: run {
            val missingId = view.resources.getResourceName(R.id.input_layout)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val radioButtonJPG: RadioButton = view.findViewById(R.id.radio_button_jpg) ?: run {
            val missingId = view.resources.getResourceName(R.id.radio_button_jpg)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val radioButtonPNG: RadioButton = view.findViewById(R.id.radio_button_png) ?: run {
            val missingId = view.resources.getResourceName(R.id.radio_button_png)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val textDownload: AppCompatTextView = view.findViewById(R.id.text_download) ?: run {
            val missingId = view.resources.getResourceName(R.id.text_download)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val textFileType: AppCompatTextView = view.findViewById(R.id.text_file_type) ?: run {
            val missingId = view.resources.getResourceName(R.id.text_file_type)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val textSize: AppCompatTextView = view.findViewById(R.id.text_size) ?: run {
            val missingId = view.resources.getResourceName(R.id.text_size)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        val rootView =
            view as ConstraintLayout

        // Assigning binding here is what makes it usable later in onViewCreated and selectFormat.
        this@SaveImageDialogFragment.binding = LayerItemBinding(
            rootView,
            btnDownload,
            inputLayout,
            radioButtonJPG,
            radioButtonPNG,
            textDownload,
            textFileType,
            textSize
        )
        return rootView
    }

}
