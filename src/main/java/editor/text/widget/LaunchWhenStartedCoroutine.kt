package editor.text.widget

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun <T> TextFeatureShadowFragment.launchWhenStartedCoroutine(
  flow: Flow<T>,
  block: suspend (T) -> Unit,
) {
  // Collection starts each time the view reaches STARTED and is cancelled below it. The call
  // suspends until the view lifecycle is destroyed.
  viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    flow.collect { block(it) }
  }
}

/** The text shadow sheet, under the name its helpers use. */
typealias TextFeatureShadowFragment = TextShadowFragment
