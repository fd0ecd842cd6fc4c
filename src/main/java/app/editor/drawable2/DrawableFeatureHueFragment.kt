/*
 * Shows a hue slider panel that edits the current background image's hue through the
 * activity-shared EditorViewModel. While the view is started it watches currentAction, keeps the
 * latest BackgroundImage and moves the slider to its hue. HueSeekBarChangeListener turns drags
 * into HueItem actions through dispatchHueChange. binding is non-null only between onCreateView
 * and onDestroyView.
 */
package app.editor.drawable2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding2.PanelBinding
import android.widget.SeekBar
import app.editor.items.HueItem
import androidx.fragment.app.FragmentManager
import app.viewmodel.DelegatingHolder
import image.BackgroundImage
import com.melbera.presentation.screen.editor.EditorViewModel
import kotlinx.coroutines.launch
import utils.fire

class DrawableFeatureHueFragment : HiltStickerFragment() {
    lateinit var analyticUtil: DelegatingHolder
    var binding: PanelBinding? = null
    /**
     * Value at drag start, set by the listener on touch start; it is the from value of every
     * HueItem.
     */
    var startProgress: Int = 0
    /**
     * Stays null until a BackgroundImage arrives, and dispatchHueChange does nothing while it is
     * null.
     */
    var hueModel: BackgroundImage? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PanelBinding.inflate(inflater, container, false)
        return binding!!.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Store, extras and factory all come from the activity, so this is the activity's
     * EditorViewModel instance, shared with its other fragments.
     */
    val viewModel3 by createViewModelLazy(
        EditorViewModel::class,
        HueFragmentViewModelStoreLambda(this),
        HueFragmentViewModelStoreProvider(this),
        HueFragmentViewModelFactory(this)
    )

    override fun onResume() {
        analyticUtil.logEvent(null, "sticker_tab_hue")
        super.onResume()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val binding = binding!!
        (binding.subtitle as SeekBar).setOnSeekBarChangeListener(HueSeekBarChangeListener(this))
        binding.card.setOnClickListener(DispatchClickListener(13, this))
        val flow = viewModel3.currentAction
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and starts again when it
            // returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.fire(action = { s ->
                    if (s is BackgroundImage) {
                        // Assigned before the slider moves, because setting progress calls
                        // onProgressChanged, which dispatches an uncommitted HueItem with this
                        // model.
                        hueModel = s
                        (this@DrawableFeatureHueFragment.binding!!.subtitle as SeekBar).progress = s.hue
                    }
                })

            }
        }

    }

    override fun getRootLayout(): ConstraintLayout = binding!!.bottomSheetConstraintLayout

    fun dispatchHueChange(endProgress: Int, commit: Boolean) {
        hueModel?.let {
            // Example: a drag from 30 to 45 sends HueItem(30, 45, model, false) on each change and
            // HueItem(30, 45, model, true) on release.
            val hueItem = HueItem(startProgress, endProgress, it, commit)
            viewModel3.handleAction(hueItem)
        }


    }

    /** The close card (the melbera dispatcher's case 13): the panel closes and the hue collector starts again. */
    private fun DispatchClickListener(@Suppress("UNUSED_PARAMETER") case: Int, fragment: DrawableFeatureHueFragment) = View.OnClickListener {
        fragment.parentFragmentManager.popBackStack(DrawableFeatureHueFragment::class.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // popBackStack only queues the pop, so the view lifecycle scope is still active when this
        // launch starts.
        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.collectHueViewModel() }
    }
}
