/*
 * Fragment with three color lists whose clicks are passed to an optional listener. The view
 * model's solid-color and gradient flows are collected as LoadState values. Errors and loading
 * show toasts, and each success refills the solid or gradient adapter. Solid picks arrive as
 * strings and are parsed to color ints, while gradient picks pass through unchanged. Loads are
 * requested last, once the adapters and collectors are in place.
 */
package selrevio

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.binding2.MultiListBinding
import app.palette.GradientAdapter
import app.palette.ColorAdapter as PaletteColorAdapter
import app.common.helpers.CommonUtils.Companion.launchCollect
import app.common.helpers.CommonUtils.Companion.showToast
import kotlinx.coroutines.flow.StateFlow
import app.ui.adapter.ColorAdapter
import com.melbera.presentation.screen.editor.feature.background.BackgroundViewModel
import template.model.GradientColor
import ui.model.LoadState

/**
 * The listener is nullable, and every callback goes through a safe call. When the system recreates
 * the fragment with its no-argument constructor, listener is null and the clicks do nothing.
 */
class FixedColorsFragment(private val listener: FixedColorsFragmentListener? = null) : BaseFragment() {

    private lateinit var binding: MultiListBinding
    private lateinit var solidColorAdapter: ColorAdapter
    private lateinit var recentColorAdapter: PaletteColorAdapter
    private lateinit var gradientColorAdapter: GradientAdapter
    private val viewModel: BackgroundViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater and does not attach to container, so the
        // returned root is added by the fragment system.
        binding = MultiListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.closeCard.setOnClickListener {
            listener?.onClose()
        }
        binding.mainCard.setOnClickListener {
            listener?.onShowPresets()
        }

        recentColorAdapter = PaletteColorAdapter()
        binding.firstList.adapter = recentColorAdapter

        solidColorAdapter = ColorAdapter {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on anything it cannot parse.
            listener?.onColorPicked(Color.parseColor(it))
        }
        binding.secondList.adapter = solidColorAdapter

        gradientColorAdapter = GradientAdapter {
            listener?.onGradientPicked(it)
        }
        binding.thirdList.adapter = gradientColorAdapter

        // The flow is widened to StateFlow<Any> and each value is cast back to LoadState, so the
        // generic cast is unchecked and suppressed.
        @Suppress("UNCHECKED_CAST")
        launchCollect(this, viewModel.solidColors as StateFlow<Any>) { loaded ->
            val state = loaded as LoadState<*>
            when (state) {
                is LoadState.Error -> {
                    context?.showToast(state.exception?.message.toString())
                }

                is LoadState.Loading -> {
                    // A toast is shown on every Loading emission.
                    context?.showToast("Please wait...")

                }

                is LoadState.Success -> {
                    // Success must carry non-null data, or !! throws. The element type of the list
                    // is not checked at runtime.
                    solidColorAdapter.updateColors(state.data!! as List<String>)
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        launchCollect(this, viewModel.gradients as StateFlow<Any>) { loaded ->
            val state = loaded as LoadState<*>
            when (state) {
                is LoadState.Error -> {
                    context?.showToast(state.exception?.message.toString())
                }

                is LoadState.Loading -> {
                    context?.showToast("Please wait...")
                }

                is LoadState.Success -> {
                    gradientColorAdapter.items.apply {
                        // The old count is captured before clear() so the removal notice covers
                        // the rows that existed. For example, with 5 old and 8 new gradients this
                        // sends remove(0, 5) and then insert(0, 8).
                        val size = size
                        clear()
                        gradientColorAdapter.notifyItemRangeRemoved(0, size)
                        addAll(state.data!! as List<GradientColor>)
                        gradientColorAdapter.notifyItemRangeInserted(0, this.size)
                    }
                }
            }
        }

        // Starts both loads, whose results arrive through the flows collected above.
        viewModel.fetchSolidColor()
        viewModel.fetchGradientColor()
    }

    interface FixedColorsFragmentListener {
        fun onClose()
        fun onShowPresets()
        fun onColorPicked(color: Int)
        fun onGradientPicked(gradientColor: GradientColor)
    }

}
