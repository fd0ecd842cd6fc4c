/*
 * Handles a tap on a media item. With single selection it returns that URI through the callback
 * and closes the picker; with multiple selection it updates selectedUris and refreshes the marked
 * strip, the counters and the tapped item. isMarked answers from the same list, so grid marks and
 * the strip agree.
 */
package app.media.preview

import android.net.Uri
import android.view.View
import android.view.animation.AnimationUtils
import app.charu.photo_frame_collage_maker.R
import media.callbacks.UriEventListener
import com.velnonor.media_picker.ui.main.MediaPickerActivity
import kotlin.math.max

class MediaSelectionListener(
    val activity: MediaPickerActivity
) : UriEventListener {
    override fun onItemToggled(uri: Uri, pos: Int, remove: Boolean) {
        if (MediaPickerActivity.multiSelect.not()) {
            arrayListOf(uri).also {
                MediaPickerActivity.callback?.onUrisSelected(it)
            }
            activity.finish()
        } else {
            // isFirst is taken before the change, so the slide-in runs only when the list goes
            // from empty to holding an item.
            activity.selectedUris.also { selected ->
                val isFirst = selected.isEmpty()
                when (remove) {
                    true -> selected.remove(uri)
                    // Adding only when absent keeps each URI in the list at most once.
                    false -> if (!selected.contains(uri)) selected.add(uri)
                }
                activity.markedAdapter.apply {
                    itemCount = selected.size
                    notifyDataSetChanged()
                }

                // max keeps the target at 0 instead of -1 when the list is now empty.
                activity.binding.recyclerMarkedList.scrollToPosition(
                    max(selected.size - 1, 0)
                )

                activity.updateCounters()

                when (selected.size) {
                    0 -> activity.hideMarkedList()
                    else -> Unit
                }

                when (isFirst) {
                    false -> Unit
                    true -> (activity.binding.layoutMarkedList).run {
                        startAnimation(
                            AnimationUtils.loadAnimation(
                                this@run.context,
                                R.anim.slide_from_top
                            )
                        )
                        visibility = View.VISIBLE
                        activity.binding.btnClear.visibility = View.VISIBLE
                        activity.binding.btnMarkAll.visibility = View.VISIBLE
                    }
                }

                // Refreshes only the tapped grid position so its mark follows isMarked.
                activity.frameAdapter.notifyItemChanged(pos)
            }
        }
    }

    override fun isMarked(uri: Uri): Boolean =
        activity.selectedUris.contains(uri)
}
