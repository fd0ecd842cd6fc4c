package editor.text.widget

import app.viewmodel.DelegatingHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melbera.presentation.screen.editor.EditorViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.PanelBinding
import app.sticker.binding.FloatBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import listener.ActionClickListener
import sticker.TextSticker

@AndroidEntryPoint
class FontSizeFragment : FontSizeBaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Default is a no-op, so invoking it changes nothing.
     */
    val onSizeChanged: (Int, Int) -> Unit = { _, _ -> }

    private val viewModel by activityViewModels<EditorViewModel>()

    init {
        // The created instance is not stored
        FontSizeCallback(this)
    }

    @Inject
    lateinit var analyticUtil: DelegatingHolder

    /**
     * Valid only between onCreateView and onDestroyView. rootLayout and the other binding!! reads
     * throw outside that window.
     */
    private var binding: PanelBinding? = null
    var textModel: TextSticker? = null
    override val rootLayout: ConstraintLayout
        get() = binding!!.bottomSheetConstraintLayout
    var fontSize: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PanelBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        analyticUtil.logEvent(null, "text_tab_size")
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.inputSeekBar.setOnSeekBarChangeListener(
            SpacingSeekBarListener(this)
        )
        binding!!.close.setOnClickListener(
            ActionClickListener(15, this)
        )
        // Collector runs while the view is at least STARTED. It is cancelled on stop and when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                FontSizeRepeatOnStartCollector(this@FontSizeFragment, null)
            )
        }
    }

    /**
     * Does nothing until textModel is set. Sends the stored fontSize, which starts at 0 and is not
     * changed here, as a float together with the new progress.
     */
    fun updateFontSize(progress: Int, currentIndex: Boolean) {
        val sticker = textModel ?: return
        viewModel.dispatch(
            FloatBinding(
                fontSize.toFloat(),
                progress,
                sticker,
                currentIndex
            )
        )
    }
}
