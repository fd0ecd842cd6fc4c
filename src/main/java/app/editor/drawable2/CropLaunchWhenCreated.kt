/*
 * Collects the r0_2 flow through DrawableUtils.collectFlow while the fragment's view lifecycle is
 * at least CREATED, and hands each value to block; it suspends until that view lifecycle is
 * destroyed.
 */
package app.editor.drawable2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import flows.DrawableUtils
import kotlinx.coroutines.flow.StateFlow as r0_2

class CropLaunchWhenCreated(private val fragment: DrawableCropFragment, private val flow: r0_2<Any>, private val block: suspend (t: Any?) -> Unit) {
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            DrawableUtils.collectFlow(flow) { block(it) }
        }
    }

}
