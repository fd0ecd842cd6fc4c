/*
 * Shows a list of text backgrounds and applies the chosen one to the selected text sticker. The
 * editor's selected sticker is tracked while the view is started, and it is cleared when the
 * selection is not text. Picking a background loads the image from its URI with Glide. The result,
 * paired with the sticker held when the pick was made, goes to the editor view model. Closing pops
 * this fragment off the back stack and then expands the editor's sheet.
 */
package editor.text.widget

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.charu.photo_frame_collage_maker.databinding.FragmentTextFeatureBackgroundBinding
import app.editor.text.fetchBackgrounds
import app.sticker.TextSticker
import app.sticker.binding.BitmapBinding
import app.viewmodel.DelegatingHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.melbera.presentation.screen.editor.EditorViewModel
import com.melbera.presentation.screen.editor.feature.text.TextFeatureViewModel
import editor.pickers.BackgroundAdapter
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TextFeatureBackgroundFragment : HiltFragmentB() {
    private val textFeatureViewModel: TextFeatureViewModel by viewModels()
    private val editorViewModel: EditorViewModel by activityViewModels()
    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses below throw if reached
     * outside that window.
     */
    private var binding: FragmentTextFeatureBackgroundBinding? = null
    /**
     * Null while nothing is selected or the selection is not a TextSticker, in which case
     * background picks are ignored.
     */
    private var selectedBackground: TextSticker? = null

    @Inject
    lateinit var analyticsUtil: DelegatingHolder

    /**
     * Built once per fragment instance, so it outlives each view and is reattached in
     * onViewCreated.
     */
    private val backgroundAdapter = BackgroundAdapter().apply {
        listener = object : BackgroundAdapter.OnBackgroundSelectedListener {
            override fun onBackgroundSelected(uriString: String) {
                val sticker = selectedBackground ?: return
                // An empty URI string loads nothing, so the sticker keeps its current background.
                if (uriString.isNotEmpty()) {
                    // requireContext throws if a pick arrives while the fragment is detached.
                    Glide
                        .with(requireContext())
                        .asBitmap()
                        .load(Uri.parse(uriString))
                        .into(BackgroundBitmapTarget(sticker, this@TextFeatureBackgroundFragment))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTextFeatureBackgroundBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so it is detached before the binding is dropped.
        binding?.backgroundsView?.adapter = null
        binding = null
    }

    override fun onResume() {
        super.onResume()
        analyticsUtil.logEvent(null, "text_tab_background")
    }

    override fun getRootLayout(): ConstraintLayout = binding!!.bottomSheetConstraintLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.let { binding ->
            binding.backgroundsView.adapter = backgroundAdapter
            binding.close.setOnClickListener {
                // Inclusive pop removes the entry named after this class and every entry above it,
                // so the transaction must have been added with that name.
                parentFragmentManager.popBackStack(TextFeatureBackgroundFragment::class.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                // popBackStack is asynchronous, so the view lifecycle scope is still active when
                // this coroutine starts.
                viewLifecycleOwner.lifecycleScope.launch {
                    collectBackgroundSelection(editorViewModel)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection restarts each time the view reaches STARTED and is cancelled when it
                // stops.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Only text stickers can take a background; anything else clears the selection.
                    editorViewModel.selectedSticker.collectLatest { item ->
                        selectedBackground = item as? TextSticker
                    }
                }
            }
            // Runs in the view model's scope on the IO dispatcher, so the fetch is not cancelled
            // when this view is destroyed.
            textFeatureViewModel.viewModelScope.launch(Dispatchers.IO) {
                textFeatureViewModel.fetchBackgrounds()
            }
            viewLifecycleOwner.lifecycleScope.launch {
                collectBackgroundViewCreated()
            }
        }
    }

    /**
     * Captures the sticker at pick time, so a later selection change does not redirect the loaded
     * bitmap.
     */
    private class BackgroundBitmapTarget(
        private val sticker: TextSticker,
        private val fragment: TextFeatureBackgroundFragment
    ) : CustomTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val bitmapBinding = BitmapBinding(resource, sticker)
            fragment.editorViewModel.updateBitmapBinding(bitmapBinding)

        }

        /**
         * Holds no view or drawable, so there is nothing to clear.
         */
        override fun onLoadCleared(placeholder: Drawable?) = Unit

    }

    // What the background list's collector reads.
    fun textViewModel() = textFeatureViewModel

    fun backgroundList() = backgroundAdapter

    /**
     * Returns null after onDestroyView.
     */
    fun sheetBinding() = binding

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
