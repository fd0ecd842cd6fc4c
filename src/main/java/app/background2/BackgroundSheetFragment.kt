/*
 * Shows a bottom sheet where the user picks the editor's background from colour swatches or a
 * searchable list of photos. Colour taps and photo picks reach applyBackground, which hands the
 * drawable to the activity-wide EditorViewModel for the layer read from the editor's background
 * target, then runs the optional onDismiss. The fragment's own BackgroundViewModel supplies the
 * colour and photo lists as flows, collected into adapters for as long as the view lives.
 * onViewCreated wires the adapters and listeners, then starts loading with a default search for
 * "Background".
 */
package app.background2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.binding2.FragmentBackgroundBinding
import app.dialog.BaseBottomSheetFragment
import app.model.BackgroundImage
import app.ui.adapter.ColorAdapter
import app.ui.adapter.TemplateAdapter
import app.ui.adapter.UriAdapter
import app.util.collectFlow
import app.util.launchOnStart
import app.util.showMessage
import app.viewmodel.DelegatingHolder
import com.bumptech.glide.RequestManager
import com.melbera.presentation.screen.editor.EditorActivity
import com.melbera.presentation.screen.editor.EditorViewModel
import com.melbera.presentation.screen.editor.feature.background.BackgroundViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * onDismiss lives only in memory, so a fragment the framework recreates through the generated
 * no-argument constructor has it null and skips the callback.
 */
@AndroidEntryPoint
class BackgroundSheetFragment(private val onDismiss: (() -> Unit)? = null) :
    BaseBottomSheetFragment() {

    @Inject
    lateinit var requestManager: RequestManager

    /**
     * Non-null only between onCreateView and onDestroyView, so the listeners and collectors read
     * it with safe calls.
     */
    private var binding: FragmentBackgroundBinding? = null
    internal val backgroundViewModel: BackgroundViewModel by viewModels()
    /**
     * Scoped to the host activity, so the background update reaches the same editor state the
     * canvas uses.
     */
    private val editorViewModel: EditorViewModel by activityViewModels()
    private lateinit var colorsAdapter: ColorAdapter
    private lateinit var recentUsedAdapter: UriAdapter
    private lateinit var backgroundsAdapter: TemplateAdapter
    private var isSearchInputBarReady = false

    @Inject
    lateinit var analyticUtil: DelegatingHolder

    /**
     * Stays null until the start block runs, or when the editor's target is not a BackgroundImage;
     * applyBackground then shows a message instead of updating.
     */
    internal var selectedLayer: BackgroundImage? = null

    /** Set when the next page of photos is asked for (ReloadBackgroundsAction), cleared by a submitted search (SearchQueryListener); read by BackgroundsFlowCollector. */
    internal var selectionPending = false

    // Applies the drawable to the selected background layer, then notifies the caller.
    internal fun applyBackground(drawable: Drawable) {
        val background = drawable
        val layer = selectedLayer
        if (layer == null) {
            context?.showMessage("Select background from canvas first.")
        } else {
            editorViewModel.updateBackground(background, layer)
        }
        // Runs on both branches, so the callback fires even when no layer was chosen.
        onDismiss?.invoke()
    }

    /** A colour of the list, as "#RRGGBB". */
    private fun applyBackground(color: String) = applyBackground(ColorDrawable(Color.parseColor(color)))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentBackgroundBinding.inflate(layoutInflater)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Logged on every resume, so coming back to the sheet logs the screen again.
     */
    override fun onResume() {
        val bundle = Bundle()
        bundle.putString("screen_name", "BackgroundFragment")
        bundle.putString("screen_class", "ResourceBottomSheet")
        analyticUtil.logScreenView(bundle)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Make the background layer the selected one on the canvas.
        activity?.let {
            // Requires the host to be EditorActivity; any other host throws ClassCastException on
            // this cast.
            val canvas = (it as EditorActivity).binding.canvasView
            canvas.selectedLayer.value = canvas.backgroundLayer
        }

        // Each swatch gives a colour string, which the private overload turns into a
        // ColorDrawable.
        colorsAdapter = ColorAdapter { applyBackground(it) }
        binding!!.recyclerViewColors.adapter = colorsAdapter

        recentUsedAdapter = UriAdapter()
        binding!!.recyclerViewRecentItems.adapter = recentUsedAdapter

        // The third callback asks for the next page near the end of the list, which then
        // loads.
        backgroundsAdapter = TemplateAdapter(
            requestManager,
            BackgroundSelectedAction(this),
            ReloadBackgroundsAction(this),
        )
        binding!!.recyclerViewBackgrounds.adapter = backgroundsAdapter

        binding!!.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // A null or blank query is ignored, and the current list stays as it is.
                if (!query.isNullOrBlank()) {
                    backgroundViewModel.searchBackgrounds(query)
                }
                return true
            }

            // Returning false on each keystroke means typing alone never searches; only a
            // submitted query does.
            override fun onQueryTextChange(newText: String?): Boolean = false
        })

        binding!!.btnColorPicker.setOnClickListener {
            // Each tap flips the colour list between shown and hidden.
            binding?.recyclerViewColors?.let { it.isVisible = !it.isVisible }
        }

        viewLifecycleOwner.collectFlow(backgroundViewModel.colors) {
            colorsAdapter.submitList(it)
        }
        viewLifecycleOwner.collectFlow(backgroundViewModel.backgrounds) {
            // Hides the spinner shown before the first search whenever a list of backgrounds
            // arrives.
            binding?.progressCircular?.isVisible = false
            backgroundsAdapter.submitList(it)
        }
        viewLifecycleOwner.launchOnStart {
            // This is read again on every start: the editor's background target, the layer that
            // the colours and photos go to.
            selectedLayer = editorViewModel.selectedBackgroundTarget.value as? BackgroundImage
        }

        backgroundViewModel.loadColors()
        backgroundViewModel.loadRecentItems()

        // Shown here and hidden by the backgrounds collector when the results of this first search
        // come in.
        binding!!.progressCircular.isVisible = true
        backgroundViewModel.searchBackgrounds("Background")
    }

    companion object {
        const val ZERO = 0
    }

}
