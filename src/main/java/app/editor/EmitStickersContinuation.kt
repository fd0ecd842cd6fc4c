/*
 * Turns a template's layers into editor stickers on the view model. run copies the layer list into
 * layers, expands it into savedLayers with AppUtils.expandPaths, stores the layer count in
 * loadRequestId, then walks savedLayers and builds a sticker for each supported type. Text layers
 * become configured TextSticker objects handed to applyFont with a TextStickerSaveAction that adds
 * them. Image layers get a BackgroundImage whose drawable comes through loadImage and
 * GlideImageCallback. Shape and vector layers have their first path drawn into a bitmap and are
 * added at once, and any other type is skipped.
 */
package app.editor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.core.graphics.PathParser
import com.melbera.presentation.screen.editor.EditorViewModel
import design.model.Template
import design.model.Layer
import design.model.Fill
import design.model.Content
import design.model.Effect
import design.model.Size
import design.model.Style
import design.model.Background
import app.style.EffectFigma
import app.style.FillFigma
import app.style.LayerFigma
import app.ui2.ImageMatrixHelper.resolveTransform
import app.util.AppUtils
import image.BackgroundImage
import model.ResultCode as Solid
import sticker.TextSticker
import util.DrawableUtils
import kotlin.math.max

class EmitStickersContinuation(
    private val viewModel: EditorViewModel,
    private val template: Template
) {
    /**
     * Only shape stickers are added during this loop; text and image stickers are added later,
     * when the callbacks given to applyFont and loadImage run.
     */
    suspend fun run() {
        val content: Content? = template.content
        // Makes a new list of the same Layer objects, so list changes on viewModel.layers leave
        // the template's list unchanged.
        val stickers: List<Layer>? =
            content?.layers?.let { ArrayList(it) }
        // Throws NullPointerException when the template has no content or no layer list; otherwise
        // stickers is smart-cast to non-null below.
        stickers!!

        viewModel.layers = stickers
        try {
            viewModel.savedLayers = AppUtils.expandPaths(stickers)
        } catch (e: Exception) {
            // If expansion throws, savedLayers keeps its previous value (empty at first, so no
            // stickers are built).
            e.printStackTrace()
        }

        // Counts the unexpanded layers, so a template with 5 layers sets 5 whatever savedLayers
        // holds.
        viewModel.loadRequestId = viewModel.layers.size
        val items = viewModel.savedLayers
        for (item in items) {
            val type: Int = item.type
            val effects: List<Effect> = item.effects
            val fills: List<Fill> = item.fills
            val size: Size? = item.size
            // Types not listed here fall to the empty else branch and produce no sticker.
            when (type) {
                LayerFigma.TEXT -> {
                    val sticker = TextSticker()

                    // Apply the layer transform, then its translation
                    DrawableUtils.applyTransform(sticker, item.relativeTransform)
                    // relativeTransform is indexed by row and column: [0][2] gives the x offset
                    // and [1][2] the y offset, appended after the matrix set by applyTransform.
                    sticker.matrix.postTranslate(
                        item.relativeTransform[0][2].toFloat(),
                        item.relativeTransform[1][2].toFloat()
                    )

                    // Only null characters fall back to Text; an empty string is kept.
                    val text = item.characters ?: "Text"
                    sticker.updateText(text)

                    val style: Style? = item.style
                    // With no style the sticker keeps its default font, alignment, spacing and
                    // scales, and applyFont below still receives null.
                    if (style != null) {
                        sticker.fontName = style.fontFamily
                        sticker.setFontSize(style.fontSize.toFloat())
                        sticker.fontPath = DrawableUtils.resolveUrl(style.url)
                        // A weight of 400 stays regular; 500 or 700 turn bold.
                        sticker.setBold(style.fontWeight >= 500)
                        sticker.setItalic(style.italic)

                        // Style's alignment codes: 1 left, 2 centre, 3 right, 4 justified; 1 top,
                        // 2 centre, 3 bottom.
                        val alignmentH: Int = style.textAlignHorizontal
                        val align: TextSticker.Alignment
                        align = when (alignmentH) {
                            2 -> TextSticker.Alignment.CENTER
                            3 -> TextSticker.Alignment.RIGHT
                            4 -> TextSticker.Alignment.JUSTIFIED
                            else -> TextSticker.Alignment.LEFT
                        }
                        sticker.alignment = align


                        val alignmentV: Int = style.textAlignVertical
                        // Style code 1 is stored as 3 and 3 as 1; 2 and any other code are stored
                        // as 2.
                        val verticalAlign = when (alignmentV) {
                            1 -> 3
                            3 -> 1
                            else -> 2
                        }
                        sticker.verticalAlignment = verticalAlign

                        sticker.setLetterSpacing(style.letterSpacing.toFloat())

                        // Works out to 1 + paragraphSpacing / 1000: a spacing of 10 gives 0.2 / 20
                        // + 1 = 1.01, and 0 gives 1.0.
                        val lineScale =
                            (style.paragraphSpacing * 0.02).toFloat() / 20 + 1
                        sticker.lineScale = lineScale
                        sticker.paragraphScale = lineScale

                    }

                    if (size != null) {
                        // Arguments go in height, width order; without a size the sticker keeps
                        // its own dimensions.
                        sticker.setDimensions(
                            size.height,
                            size.width
                        )
                    }

                    // Apply fills
                    val fill: Fill? = fills.firstOrNull()

                    // Only the first fill is used; with no fills, fill?.type is null and the else
                    // branch sets opaque black.
                    when (fill?.type) {
                        FillFigma.GRADIENT_LINEAR, FillFigma.GRADIENT_RADIAL,
                        FillFigma.GRADIENT_ANGULAR, FillFigma.GRADIENT_DIAMOND -> {
                            val colors = ArrayList<Int>()
                            for (st in fills[0].gradientStops)
                                colors.add(st.stickerColor.toArgb())

                            // Every gradient type becomes a vertical LinearGradient from y 0 to
                            // the text size using only the first two stops, so at least two stops
                            // are needed before colors[1] is read.
                            sticker.textPaint.shader = LinearGradient(
                                0f, 0f, 0f, sticker.textPaint.textSize,
                                intArrayOf(
                                    colors[0], colors[1], colors[1]
                                ),
                                floatArrayOf(0f, 1f, 1f),
                                Shader.TileMode.CLAMP
                            )
                        }

                        FillFigma.SOLID -> {
                            var c = Color.BLACK

                            val fillsFirst: Fill = fills[0]
                            if (fillsFirst.stickerColor != null) {
                                c = fillsFirst.stickerColor!!.toArgb()
                            }
                            sticker.setFill(Solid(c))

                            // Opacity is scaled to 0..255 as a float: 0.5 gives 127.5.
                            sticker.setOpacity((fillsFirst.opacity * 255).toFloat())
                        }

                        else -> {
                            sticker.setFill(
                                Solid(
                                    Color.BLACK
                                )
                            )
                            sticker.setOpacity(255f)
                        }
                    }

                    // Apply strokes
                    val stroke: Background? = item.strokes.firstOrNull()
                    // Only the first stroke is read; with no strokes, noStroke is left as the
                    // sticker had it.
                    if (stroke != null) {
                        val strokeColor = stroke.stickerColor?.toArgb() ?: Color.BLACK
                        // Doubles strokeWeight, taking 1 when it is null: 1.5 gives 3, a missing
                        // weight gives 2.
                        val strokeWidth = (item.strokeWeight ?: 1.0).toFloat() * 2
                        Log.d("xyz", "Stroke: " + item.strokeWeight + ", " + strokeColor)

                        sticker.strokePaint.color = strokeColor
                        sticker.strokePaint.strokeWidth = strokeWidth
                        sticker.noStroke = false
                    }

                    // Apply Effects
                    val effect: Effect? = effects.firstOrNull()
                    if (effect != null) {
                        // Only the first effect is checked, and only a DROP_SHADOW changes the
                        // sticker; toInt drops any fraction of the radius.
                        if (effect.type == EffectFigma.DROP_SHADOW) {
                            sticker.shadow.blur = effect.radius.toInt()
                            // updateShadow runs after each shadow field is set, so the last call
                            // sees blur, both offsets and colour together.
                            sticker.updateShadow()

                            var offset = effect.offset
                            sticker.shadow.offsetX = offset?.width ?: 0
                            sticker.updateShadow()

                            offset = effect.offset
                            sticker.shadow.offsetY = offset?.height ?: 0
                            sticker.updateShadow()

                            sticker.shadow.color =
                                if (effect.color != null) effect.color!!.toArgb()
                                else Color.BLACK
                            sticker.updateShadow()
                        }
                    }

                    // applyFont receives a TextStickerSaveAction that adds this sticker under
                    // item.id when invoked, so the text sticker reaches the editor only through
                    // that action.
                    viewModel.applyFont(
                        sticker,
                        style,
                        TextStickerSaveAction(
                            viewModel,
                            sticker,
                            item
                        )
                    )
                }

                LayerFigma.IMAGE -> {

                    // Apply images
                    val fill = fills[0]
                    // The default transform is written into the layer's own fill object before
                    // resolveTransform(item) is called.
                    if (fill.imageTransform.isEmpty())
                        fill.imageTransform = DrawableUtils.createDefaultFills()
                    val sticker = resolveTransform(item)
                    DrawableUtils.applyTransform(sticker, item.relativeTransform)

                    // Truncates after scaling: opacity 0.5 gives 127, 1.0 gives 255.
                    var alpha = (fill.opacity * 255).toInt()
                    sticker.alpha = alpha

                    if (fill.filter != null) {
                        val factor = fill.filter!!
                        // Exposure, contrast and saturation are packed into red, green and blue:
                        // exposure 0.2, contrast 1.5 and saturation 0 give rgb(51, 15, 0).
                        val r = (factor.exposure * 255).toInt()
                        val g = (factor.contrast * 10).toInt()
                        val b = factor.saturation.toInt()

                        sticker.tintColor = Color.rgb(r, g, b)
                        // SRC_IN tints the drawable's pixels with tintColor while keeping their
                        // alpha.
                        sticker.colorFilter = if (sticker.tintColor == 0) null else
                            PorterDuffColorFilter(
                                sticker.tintColor,
                                PorterDuff.Mode.SRC_IN
                            )
                        if (sticker.getDrawable() != null)
                            sticker.getDrawable()!!.colorFilter = sticker.colorFilter
                    }

                    // Throws NullPointerException for an image fill without imageRef, before any
                    // load starts.
                    val imageUri = fill.imageRef!!

                    sticker.width = (size?.width ?: 0).toDouble()
                    sticker.height = (size?.height ?: 0).toDouble()
                    sticker.alpha = alpha

                    // Apply Effects
                    val effect: Effect? = effects.firstOrNull()
                    if (effect != null) {
                        if (effect.type == EffectFigma.DROP_SHADOW) {
                            var radius = effect.radius.toInt()
                            // Unlike the text branch, blur is at least 1, so radius 0 becomes 1,
                            // and updateShadow is not called.
                            radius = max(radius, 1)
                            sticker.shadow.blur = radius
                            val offset = effect.offset
                            sticker.shadow.offsetX = offset?.width ?: 0
                            sticker.shadow.offsetY = offset?.height ?: 0
                            sticker.shadow.color =
                                if (effect.color != null) effect.color!!.toArgb() else Color.BLACK
                        }
                    }

                    // The sticker is not added here; GlideImageCallback adds it only if the load
                    // yields a drawable.
                    EditorViewModel.loadImage(
                        viewModel.glideManager,
                        imageUri,
                        GlideImageCallback(sticker, viewModel, item)
                    )
                }

                LayerFigma.RECTANGLE, LayerFigma.ELLIPSE, LayerFigma.REGULAR_POLYGON, LayerFigma.STAR, LayerFigma.VECTOR -> {
                    // Render the first vector path into a bitmap sticker
                    var shapeSticker: BackgroundImage? = null
                    if (item.type == LayerFigma.REGULAR_POLYGON ||
                        item.type == LayerFigma.RECTANGLE ||
                        item.type == LayerFigma.VECTOR ||
                        item.type == LayerFigma.STAR ||
                        item.type == LayerFigma.ELLIPSE
                    ) {

                        val fill = fills.firstOrNull()
                        if (fill != null) {

                            if (fill.imageTransform.isEmpty())
                                fill.imageTransform = DrawableUtils.createDefaultFills()
                            val sticker = resolveTransform(item)
                            DrawableUtils.applyTransform(sticker, item.relativeTransform)
                            val alpha = (fill.opacity * 255).toInt()
                            sticker.alpha = alpha

                            // A layer without size uses STICKER_SIZE for both the sticker and the
                            // bitmap it draws into.
                            val stickerSize = size ?: EditorViewModel.STICKER_SIZE
                            sticker.width = stickerSize.width.toDouble()
                            sticker.height = stickerSize.height.toDouble()
                            sticker.alpha = alpha

                            val path = item.vectorPaths.firstOrNull()
                            if (path != null) {
                                // The path is drawn at its own coordinates with no scaling, so
                                // parts outside the bitmap are clipped.
                                val p = PathParser.createPathFromPathData(path)
                                var color = Color.BLACK

                                if (fill.stickerColor != null) {
                                    color = fill.stickerColor!!.toArgb()
                                }
                                // A new Paint fills the path, in black when the fill has no
                                // stickerColor.
                                val paint = Paint()
                                paint.color = color
                                // createBitmap rejects a zero width or height, so each is kept at
                                // least 1.
                                val pathBitmap = Bitmap.createBitmap(
                                    max(stickerSize.width, 1), max(stickerSize.height, 1),
                                    Bitmap.Config.ARGB_8888
                                )
                                val pathCanvas = Canvas(pathBitmap)
                                pathCanvas.drawPath(p, paint)
                                val resource: Drawable = BitmapDrawable(pathBitmap)


                                sticker.applyDrawable(resource)
                                shapeSticker = sticker
                            }

                        }
                    }

                    if (shapeSticker != null) {
                        Log.d("xyz", item.type.toString() + " is Loaded...")
                        viewModel.addSticker(
                            shapeSticker,
                            item.id
                        )
                    }
                }

                else -> {}
            }
        }
    }
}
