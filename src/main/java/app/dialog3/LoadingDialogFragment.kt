/*
 * Displays a bottom sheet that the user cannot dismiss, with a progress bar and an optional
 * message, and reports through onTimeout if the sheet stays attached too long. onCreateView builds
 * the binding from two required views, and onViewCreated applies the message. show records the
 * start time and starts polling. onTimeout is read only when polling finishes, so it must be
 * assigned before then to be called.
 */
package app.dialog3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.charu.photo_frame_collage_maker.R
import app.ui2.MiscUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.FeatureItemBinding
import androidx.viewbinding.ViewBindings

class LoadingDialogFragment(private val message: String? = null) : BottomSheetDialogFragment() {

    private lateinit var binding: FeatureItemBinding

    /**
     * Compared in milliseconds against the time elapsed since show.
     */
    private var timeoutMillis: Int = 30_000
    var onTimeout: ((Long) -> Unit)? = null

    /**
     * Stays 0 until show runs; the polling condition measures from it.
     */
    private var startTime: Long = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = layoutInflater.inflate(R.layout.dialog_editor_loading, null, false)
        var missingId = R.id.progress
        val progress = ViewBindings.findChildViewById<ProgressBar>(root, R.id.progress)
        if (progress != null) {
            missingId = R.id.text_title
            val title = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.text_title)
            if (title != null) {
                binding = FeatureItemBinding(root as ConstraintLayout, progress, title, 1)
                return binding.root
            }
        }
        // Thrown when either the progress bar or the title is missing; missingId names the one
        // that failed.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With isCancelable false, back presses and outside taps do not close the sheet, so the
        // owner has to dismiss it.
        isCancelable = false
        message?.let {
            (binding.textTitle as AppCompatTextView).setText(it)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Recorded after super.show, so elapsed time is counted from the moment the show request
        // was made.
        startTime = System.currentTimeMillis()

        // Checks every 2000 ms and stops once isAdded is false or 30 000 ms have passed.
        MiscUtils.pollUntil(
            condition = {
                !isAdded || (System.currentTimeMillis() - startTime >= timeoutMillis)
            },
            onWait = {},
            onDone = {
                val elapsed = System.currentTimeMillis() - startTime
                if (elapsed >= timeoutMillis) {
                    // Called only when polling stopped because of the time limit; if the sheet was
                    // dismissed at 12 000 ms, elapsed is below 30 000 and nothing is reported.
                    onTimeout?.invoke(elapsed)
                }
            },
            delayMillis = 2000
        )
    }
}
