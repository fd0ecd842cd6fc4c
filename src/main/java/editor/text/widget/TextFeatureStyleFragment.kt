/*
 * Shows the text style tab: onCreateView verifies the layout's views and keeps a binding,
 * onViewCreated wires each button and starts collectStyleState, and updateStyleButtons marks bold,
 * italic, underline and caps lock from a sticker. binding exists only between onCreateView and
 * onDestroyView, so each binding!! outside that span throws.
 */
package editor.text.widget

import app.viewmodel.DelegatingHolder
import app.sticker.binding.TextStyleBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.charu.photo_frame_collage_maker.R
import com.melbera.presentation.screen.editor.EditorViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.TextFeatureStyleBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import sticker.TextSticker

@AndroidEntryPoint
class TextFeatureStyleFragment : HiltFragmentJ() {
    private var binding: TextFeatureStyleBinding? = null
    @JvmField
    var currentItem: TextSticker? = null

    @Inject
    lateinit var analyticUtil: DelegatingHolder

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_text_feature_style, container, false)
        // Every view of the layout must be present; the first missing one is reported by name
        val requiredIds = intArrayOf(R.id.aligned_center, R.id.aligned_justify, R.id.aligned_left, R.id.aligned_right, R.id.alignment_holder, R.id.bold, R.id.bottom_sheet_constraint_layout, R.id.bullets, R.id.caps_lock, R.id.close, R.id.dragView, R.id.italic, R.id.numbering, R.id.underline, R.id.view_label)
        // Throws before binding is assigned, naming the id in package:type/entry form.
        for (id in requiredIds) if (root.findViewById<View>(id) == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
        // The root must be a CoordinatorLayout or the cast fails; the alignment views, dragView
        // and view_label are checked but not kept.
        val v = TextFeatureStyleBinding(root as CoordinatorLayout, root.findViewById(R.id.bold), root.findViewById(R.id.bottom_sheet_constraint_layout), root.findViewById(R.id.bullets), root.findViewById(R.id.caps_lock), root.findViewById(R.id.close), root.findViewById(R.id.italic), root.findViewById(R.id.numbering), root.findViewById(R.id.underline))
        binding = v
        return root
    }

    /**
     * Throws NullPointerException before onCreateView or after onDestroyView.
     */
    override fun getRootLayout(): ConstraintLayout = binding!!.bottomSheetConstraintLayout
    override fun onDestroyView() { super.onDestroyView(); binding = null }
    /**
     * Logged with no bundle on every resume.
     */
    override fun onResume() { analyticUtil.logEvent(null, "text_tab_style"); super.onResume() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Close and caps lock share CapsLockClickListener, told apart by 0 or 1; bold/bullets and
        // italic/numbering pair the same way below.
        binding!!.close.setOnClickListener(CapsLockClickListener(this, 0))
        // Cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { collectStyleState() }
        // Taps before any text sticker arrives do nothing; each goes through the editor's commands.
        binding!!.bold.setOnClickListener(BoldClickListener(this, 0))
        binding!!.italic.setOnClickListener(ItalicClickListener(this, 0))
        binding!!.underline.setOnClickListener {
            analyticUtil.logEvent(Bundle().apply { putString("text_style", "underline") }, "text_tab_style")
            currentItem?.let {
                // Sends the current underline flag and its negation, e.g. false then true when
                // underline is off; the buttons are then repainted from the paint as it stands.
                viewModel.handleAction(TextStyleBinding(it.textPaint.isUnderlineText, !it.textPaint.isUnderlineText, it, 2))
                updateStyleButtons(it)
            }
        }
        binding!!.capsLock.setOnClickListener(CapsLockClickListener(this, 1))
        binding!!.bullets.setOnClickListener(BoldClickListener(this, 1))
        binding!!.numbering.setOnClickListener(ItalicClickListener(this, 1))
    }

    /** After the sheet is popped, the features sheet is expanded again. */
    fun closeSheet() {
        // Throws if no view exists, because viewLifecycleOwner is unavailable then; the job ends
        // with the view.
        viewLifecycleOwner.lifecycleScope.launch { collectStyleSelection(this@TextFeatureStyleFragment) }
    }

    fun updateStyleButtons(item: TextSticker) {
        // A detached fragment has no context, so nothing is repainted.
        val ctx = context ?: return
        binding!!.bold.background = ContextCompat.getDrawable(ctx, if (item.textPaint.isFakeBoldText) R.drawable.bg_selected_true else R.drawable.bg_selected_false)
        // Italic shows as on only at a skew of exactly -0.25f; e.g. -0.2f shows unselected.
        binding!!.italic.background = ContextCompat.getDrawable(ctx, if ((item.textPaint.textSkewX == -0.25f)) R.drawable.bg_selected_true else R.drawable.bg_selected_false)
        binding!!.underline.background = ContextCompat.getDrawable(ctx, if (item.textPaint.isUnderlineText) R.drawable.bg_selected_true else R.drawable.bg_selected_false)
        // Caps lock comes from isUppercase, not the paint; bullets and numbering are never marked
        // here.
        binding!!.capsLock.background = ContextCompat.getDrawable(ctx, if (item.isUppercase) R.drawable.bg_selected_true else R.drawable.bg_selected_false)
    }
}
