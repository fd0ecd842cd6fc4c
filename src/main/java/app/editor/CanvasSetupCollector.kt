/*
 * Collects load-request ids from a flow and acts only on the id that equals the view model's
 * current loadRequestId. For such an id it resets the canvas, waits, applies the ratio and resizes
 * the canvas from the template. On the first matching emission, judged by the shared loadCounter,
 * it also rebuilds the view model's sticker list from the template's first background and the view
 * model's layers. It then hands those stickers to the canvas, logs an analytics event and calls
 * onTemplateLoaded. Later matching emissions only redo the sizing.
 */
package app.editor

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import androidx.core.view.ViewCompat
import image.BackgroundImage
import background.OrientedGradient
import com.melbera.presentation.screen.editor.EditorActivity
import com.melbera.presentation.screen.editor.EditorViewModel
import design.model.Template
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import sticker.Sticker

/**
 * Handles canvas setup in template loading process.
 */
class CanvasSetupCollector(
    val activity: EditorActivity,
    val loadCounter: Ref.IntRef,
    val template: Template
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        // Only process events for the current load request
        if (value != activity.viewModel.loadRequestId) return
        // loadCounter is a shared Ref, so the increment outlives this call and is seen by its
        // owner. With a counter starting at 0, the first matching id makes it 1 and the content
        // load below runs. A second match makes it 2, and only the canvas sizing above the load is
        // repeated.
        loadCounter.element++

        activity.prepareCanvas()

        // Reset canvas size, then wait before applying the ratio
        activity.binding.canvasView.updateLayout(0, 0, activity.canvasScale())
        // Suspends the collecting coroutine for 300 ms between the zero-size reset and applyRatio,
        // so the two layout changes are not issued back to back.
        delay(300L)
        EditorActivity.applyRatio(
            activity,
            activity.canvasRatio,
            0
        )

        // Update canvas dimensions from the template
        val templateData = template.content
        // When the template has no content or no size, canvasHeight and canvasWidth keep their
        // previous values and the canvas keeps the layout from applyRatio.
        if (templateData != null) {
            val canvasSize = templateData.size
            if (canvasSize != null) {
                activity.canvasHeight = canvasSize.height
                activity.canvasWidth = canvasSize.width
                activity.binding.canvasView.updateLayout(
                    activity.canvasHeight,
                    activity.canvasWidth,
                    activity.canvasScale() * 2
                )
            }
        }

        // Load template content only on the first load
        if (loadCounter.element < 2) {
            val stickerList = activity.viewModel.stickers
            // The shared list is emptied even when the template has no content, so only this
            // template's stickers remain after the load.
            stickerList.clear()
            val nodes = templateData?.backgrounds
            // Stays 0 unless a background drawable is inserted at index 0; otherwise it becomes 1
            // and marks where layer stickers start.
            var firstLayerIndex = 0

            // Add background sticker
            if (nodes != null) {
                // Only the first background node is used; any further nodes are ignored.
                val nodeBg = nodes.firstOrNull()
                if (nodeBg != null) {
                    val templateSize = templateData?.size
                    // Falls back to CANVAS_SIZE when the template has no size; only the gradient
                    // branch reads this size.
                    val size = templateSize ?: EditorViewModel.CANVAS_SIZE
                    // Type 0 is a solid color, 1 is a gradient scaled to the canvas, and 2
                    // gives no background drawable.
                    val drawable = when (nodeBg.type) {
                        0 -> {
                            val colorInt = nodeBg.stickerColor
                            // A solid colour is built as a two-stop gradient with the same colour
                            // at both ends; a missing colour yields no background.
                            if (colorInt != null) {
                                val argb = colorInt.toArgb()
                                GradientDrawable(
                                    GradientDrawable.Orientation.LEFT_RIGHT,
                                    intArrayOf(argb, argb)
                                )
                            } else {
                                null
                            }
                        }
                        1 -> {
                            // Missing stops give an empty colour array, which is passed on as is.
                            val list = nodeBg.gradientStops.orEmpty().map { it.stickerColor.toArgb() }
                            val colors = list.toIntArray()
                            val orientation = GradientDrawable.Orientation.TL_BR
                            OrientedGradient(
                                orientation,
                                colors,
                                size.width.toDouble(),
                                size.height.toDouble()
                            ).getDrawable()
                        }
                        2 -> null
                        else -> throw NoWhenBranchMatchedException()
                    }

                    if (drawable != null) {
                        val sticker = BackgroundImage()
                        sticker.setDrawable(drawable)
                        stickerList.add(0, sticker)
                        firstLayerIndex = 1
                    }
                }
            }

            // Add layer stickers
            activity.viewModel.layers?.let { layers ->
                for (layer in layers) {
                    // Layers whose id has no entry in stickersById are skipped.
                    val layerSticker = activity.viewModel.stickersById[layer.id]
                    if (layerSticker != null) {
                        stickerList.add(layerSticker)
                    }
                }
            }

            // Set total sticker count
            activity.viewModel.stickerCount.value = stickerList.size

            // Apply stickers to the canvas
            val canvasView = activity.binding.canvasView
            Log.d("xyz", "total sticker: ${stickerList.size}")
            // Index 0 is read as the background only when one was inserted, and the rest are added
            // from firstLayerIndex.
            val backgroundSticker = if (firstLayerIndex == 1) stickerList[0] else null
            // The safe cast leaves the canvas background untouched if index 0 is not a
            // BackgroundImage or has no drawable.
            val backgroundDrawable = (backgroundSticker as? BackgroundImage)?.getDrawable()
            if (backgroundDrawable != null) {
                val centerHeight = backgroundDrawable
                canvasView.backgroundSticker.setDrawable(centerHeight)
            }
            val lastIndex = stickerList.lastIndex
            // Example: a background plus three layers gives size 4, firstLayerIndex 1 and
            // lastIndex 3, so indices 1, 2 and 3 are added. An empty list skips the loop.
            if (firstLayerIndex <= lastIndex) {
                var i = firstLayerIndex
                while (true) {
                    // An element that is not a Sticker throws ClassCastException here.
                    val sticker = stickerList[i] as Sticker
                    // Stickers are added at once when the canvas has been laid out; otherwise the
                    // add is posted to the view's queue so it runs later.
                    if (ViewCompat.isLaidOut(canvasView)) {
                        canvasView.addSticker(1, sticker)
                    } else {
                        canvasView.post(CanvasStickerRunnable(canvasView, sticker))
                    }
                    if (i == lastIndex) break
                    i++
                }
            }
            canvasView.invalidate()

            // Track success analytics
            val normalizedNodeId = Bundle()
            normalizedNodeId.putString("template_id", activity.templateId.toString())
            normalizedNodeId.putString("category_id", activity.categoryId.toString())
            // This event is sent only on the content-loading path, not on later resizes.
            activity.analytics.logEvent(normalizedNodeId, "template_loading_success")

            // Transition UI
            activity.onTemplateLoaded()
        }
    }
}
