/*
 * Shows a searchable, paged list of fonts from TextFeatureViewModel and applies the picked font to
 * the text sticker selected in the editor. A coroutine started in onViewCreated follows
 * EditorViewModel.selectedSticker and caches the sticker in editorState, or null when the
 * selection is not text. A pick turns the FontPath into a Typeface according to its path type,
 * then dispatches a typeface command and a font-path command against that cached sticker. Picks
 * made while no text sticker is selected do nothing. The view binding exists only from
 * onCreateView to onDestroyView, so every binding!! access needs the view alive.
 */
package editor.text.widget

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import app.binding2.TextAlignmentBinding
import app.charu.photo_frame_collage_maker.R
import app.font.FontLoader
import app.font.FontPath
import editor.text.widget.HiltFragmentD as HiltTextFontFragment
import app.font.FontInfo
import androidx.fragment.app.FragmentManager
import app.sticker.TextSticker
import app.sticker.binding.TextBinding
import app.sticker.binding.TypefaceBinding
import app.viewmodel.DelegatingHolder
import com.melbera.presentation.screen.editor.EditorViewModel
import com.melbera.presentation.screen.editor.feature.text.TextFeatureViewModel
import editor.pickers.FontAdapter
import editor.pickers.ImageAdapter
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class TextFontFragment : HiltTextFontFragment() {

    @Inject
    lateinit var analyticUtil: DelegatingHolder
    /**
     * Set in onCreateView and cleared in onDestroyView; the binding!! accesses below throw if they
     * run outside that window.
     */
    private var binding: TextAlignmentBinding? = null
    /**
     * Written only by the selectedSticker collector in onViewCreated; both font listeners read it
     * and return early while it is null.
     */
    private var editorState: TextSticker? = null
    /**
     * Scoped to the activity, so this sheet shares the editor state with the activity and with the
     * other sheets using it.
     */
    private val editorViewModel: EditorViewModel by activityViewModels()
    /**
     * Scoped to this fragment; it holds the paged font list and the search query.
     */
    private val textViewModel: TextFeatureViewModel by viewModels()

    init {
        // The adapter built here is not kept; only its listener is set.
        FontAdapter().onFontSelectedListener = object : FontAdapter.OnFontSelectedListener {
            override fun onFontSelected(fontPath: FontPath) {
                // The event is logged before the selection check, so a pick is logged even when no
                // text sticker is selected.
                analyticUtil.logEvent(bundleOf("font_name" to fontPath.path), "text_font")
                val currentState = editorState ?: return
                // ASSET paths are read from the app's asset folder, FILE paths from the file
                // system, and every other method falls back to Typeface.DEFAULT; for example, a
                // FILE path like "/fonts/a.ttf" goes to createFromFile.
                val typeface = when (fontPath.pathType) {
                    FontLoader.FontMethod.ASSET -> {
                        Typeface.createFromAsset(requireContext().assets, fontPath.path)
                    }

                    FontLoader.FontMethod.FILE -> {
                        Typeface.createFromFile(fontPath.path)
                    }

                    FontLoader.FontMethod.DOWNLOADABLE,
                    FontLoader.FontMethod.DIRECT,
                    FontLoader.FontMethod.RESOURCE,
                    FontLoader.FontMethod.SINGLE -> Typeface.DEFAULT

                }
                val textTypefaceCommand = TypefaceBinding(
                    typeface = typeface,
                    stickerState = currentState
                )
                val textFontCommand = TextBinding(
                    textFont = fontPath,
                    stickerState = currentState
                )
                // The typeface command is dispatched first and the font-path command second, both
                // against the same captured sticker.
                editorViewModel.dispatch(textTypefaceCommand)
                editorViewModel.dispatch(textFontCommand)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_text_font, container, false)
        // The binding is made from the inflated view rather than inflated itself, so the layout
        // and the binding class must match.
        binding = TextAlignmentBinding.bind(root)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding keeps the destroyed view from being held while the fragment stays
        // on the back stack.
        binding = null
    }

    override fun getRootLayout(): ConstraintLayout {
        return binding!!.bottomSheetConstraintLayout
    }

    override fun onResume() {
        // Runs on every resume, so returning to this tab logs the event again.
        analyticUtil.logEvent(null, "text_tab_font")
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ImageAdapter(object : FontPathHandler<Any?, String?> {
            override fun onActionListener(position: Any?, fontName: String?) {
                // The adapter passes the picked item as an untyped position; anything other than a
                // FontPath is ignored.
                val currentFontPath = position as? FontPath ?: return
                // Because SINGLE returns here, the when below only ever yields DEFAULT for the
                // DOWNLOADABLE, DIRECT and RESOURCE types.
                if (currentFontPath.pathType == FontLoader.FontMethod.SINGLE) return

                val currentState = editorState ?: return
                val typefaceValue = when (currentFontPath.pathType) {
                    FontLoader.FontMethod.ASSET -> {
                        Typeface.createFromAsset(
                            requireContext().assets,
                            currentFontPath.path
                        )
                    }

                    FontLoader.FontMethod.FILE -> {
                        Typeface.createFromFile(currentFontPath.path)
                    }

                    FontLoader.FontMethod.DOWNLOADABLE,
                    FontLoader.FontMethod.DIRECT,
                    FontLoader.FontMethod.RESOURCE,
                    FontLoader.FontMethod.SINGLE -> Typeface.DEFAULT
                }
                // Same order as the other listener: typeface first, then the font path.
                editorViewModel.dispatch(
                    TypefaceBinding(typeface = typefaceValue, stickerState = currentState)
                )
                editorViewModel.dispatch(
                    TextBinding(
                        textFont = currentFontPath,
                        stickerState = currentState
                    )
                )
            }

            /** A font of the list is downloaded, then its typeface applied to the selected text. */
            override fun invoke(font: FontInfo) {
                // Runs in the view's lifecycle scope, so the work is cancelled if the view is
                // destroyed first.
                viewLifecycleOwner.lifecycleScope.launch { FontAdapterLauncher(this@TextFontFragment, font) }
            }
        })
        adapter.addLoadStateListener(object : (CombinedLoadStates) -> Unit {
            override fun invoke(combinedLoadStates: CombinedLoadStates) {
            }
        })
        binding!!.recyclerView.adapter = adapter
        binding!!.close.setOnClickListener { editorViewModel.resetSticker() }
        // Keeps editorState in step with the editor's selection for as long as the view exists;
        // any non-text selection clears it.
        viewLifecycleOwner.lifecycleScope.launch {
            editorViewModel.selectedSticker.onEach {
                when (it) {
                    is TextSticker -> {
                        editorState = it
                    }

                    else -> {
                        editorState = null
                    }
                }
            }.collect()
        }
        // Loading is requested before the items flow is collected; each PagingData it emits goes
        // to the adapter.
        textViewModel.loadFonts()
        viewLifecycleOwner.lifecycleScope.launch {
            textViewModel.items.onEach {
                adapter.submitData(it)
            }.collect()
        }

        // A click on any child of the search view runs the search; an empty or null query is
        // ignored.
        setClickListenerRecursive(binding!!.searchView) {
            val currentQuery = binding!!.searchView.query
            if (currentQuery.isNullOrEmpty()) return@setClickListenerRecursive
            textViewModel.searchWithQuery(currentQuery.toString())
        }
    }

    // Sets the listener on every child of the group, descending into nested linear and relative layouts.
    fun setClickListenerRecursive(view: View?, listener: View.OnClickListener?) {
        if (view is ViewGroup) {
            for (index in 0..<view.childCount) {
                val child = view.getChildAt(index)
                // Nested linear and relative layouts are searched for their own children and also
                // get the listener themselves.
                if (child is LinearLayout || child is RelativeLayout) setClickListenerRecursive(
                    child,
                    listener
                )
                // Text views are made non-focusable so that a tap on them reaches the click
                // listener.
                if (child is TextView) child.isFocusable = false
                child.setOnClickListener(listener)
            }
        }
    }

    /**
     * Gives outside code the same activity-scoped editor view model this sheet uses.
     */
    fun requireEditorViewModel() = editorViewModel

    /** The selected text layer, or null when the selection is no text. */
    fun selectedTextSticker() = editorState

    // The commands under the argument names this sheet writes them with.
    private fun TypefaceBinding(typeface: Typeface, stickerState: TextSticker) = app.sticker.binding.TypefaceBinding(typeface, stickerState)

    private fun TextBinding(textFont: FontPath, stickerState: TextSticker) = app.sticker.binding.TextBinding(textFont, stickerState)

    /** The close button (the action dispatcher's case 12): the sheet closes and the features panel expands. */
    private fun EditorViewModel.resetSticker() {
        // The inclusive pop removes the back-stack entry named after this class together with
        // every entry above it.
        parentFragmentManager.popBackStack(TextFontFragment::class.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // popBackStack is asynchronous, so the view lifecycle is still available when this
        // coroutine is launched.
        viewLifecycleOwner.lifecycleScope.launch { FontLoadCollector(this@TextFontFragment) }
    }

    companion object {
        const val UNSET = 0
    }
}

/** The font sheet, under the name its helpers use. */
typealias TextFeatureFontFragment = TextFontFragment
