package editor.text.widget

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import editor.sticker.TextSticker
import kotlinx.coroutines.flow.collectLatest

class StrokeSyncCollector(private val fragment: TextFeatureStrokeFragment) {

    suspend fun collect() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest drops handling of an older layer once a newer one arrives.
            TextFeatureStrokeFragment.getEditorViewModel(fragment).flow.collectLatest { sticker ->
                val selected = sticker as? TextSticker
                fragment.selectedText = selected

                selected?.let {
                    // The slider holds twice the whole stroke width, e.g. 2.7 truncates to 2 and
                    // shows 4.
                    fragment.binding.strokeSeekBar.progress = it.paint.strokeWidth.toInt() * 2
                }
            }
        }
    }
}
