package editor.text.widget

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import editor.sticker.TextSticker
import kotlinx.coroutines.flow.collectLatest
import app.charu.photo_frame_collage_maker.databinding.FragmentTextFeatureStrokeBinding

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

internal suspend fun TextFeatureStrokeFragment.collectStrokeSync() = StrokeSyncCollector(this).collect()

/** The stroke width slider; the collector runs only while the view (and so the binding) is alive. */
private val FragmentTextFeatureStrokeBinding?.strokeSeekBar get() = this!!.inputSeekBar

/** The paint that draws the text's outline. */
private val TextSticker.paint get() = strokePaint
