/*
 * Turns the editor's layers plus background and preview bitmaps into a Draft whose images sit in
 * one folder per draft. The value from templateRepository.fetchAll() becomes both the draft id and
 * that folder's name, and n.z is handed each bitmap along with that folder. Image layers become
 * DraftDrawableSticker entries and text layers become DraftTextSticker entries. Each entry keeps
 * its zIndex, so the two lists can be merged back into one stacking order.
 */
package app.draft

import android.graphics.Bitmap
import android.os.Build
import androidx.activity.n
import model.ResultCode
import app.state.ConnectionState
import app.usecase.TemplateCacheUseCase
import draft.Draft
import draft.DraftBackground
import draft.DraftDrawableSticker
import draft.DraftTextSticker
import image.BackgroundImage
import sticker.Sticker
import sticker.TextSticker
import java.io.File

class GetDraftUseCase(val repository: TemplateCacheUseCase) {


    /**
     * Builds the Draft in one pass over layers, then handles the two full-canvas bitmaps. Image
     * layers are given file names from their index in layers, so the first layer is named "0". The
     * background and preview images use fixed names instead.
     */
    suspend operator fun invoke(
        folder: File,
        width: Int,
        canvasHeight: Int,
        layers: List<Sticker>,
        backgroundImage: Bitmap,
        previewImage: Bitmap,
    ): Draft {
        // Used unchanged as the Draft id and as the last folder segment, so two calls that get the
        // same value share a folder and overwrite each other's files.
        val id = repository.templateRepository.fetchAll()
        val parent = "$folder/Drafts/$id"
        val textStickers: MutableList<DraftTextSticker> = mutableListOf()
        val drawableStickers: MutableList<DraftDrawableSticker> = mutableListOf()
        // The when has no else branch, so layers that are neither BackgroundImage nor TextSticker
        // are left out of the Draft.
        layers.forEachIndexed { index, layer ->
            when (layer) {
                is BackgroundImage -> {
                    val drawableStorePath = "$folder/Drafts/$id"
                    val drawableName = "$index"
                    // The folder must exist before n.z gets the path. mkdirs also returns false
                    // when the folder is already there, and that result is ignored.
                    File(drawableStorePath).mkdirs()
                    // Copies the layer's 3x3 transform into nine floats, so the draft holds a
                    // snapshot and not the live Matrix.
                    val matrix = FloatArray(9).also { layer.matrix.getValues(it) }
                    val drawableWidth = layer.width
                    val drawableHeight = layer.height
                    // The !! makes an image layer without a bitmap throw NullPointerException,
                    // which ends the whole call before any Draft is returned.
                    val path = n.z(drawableStorePath, layer.bitmap!!, drawableName)
                    drawableStickers.add(
                        DraftDrawableSticker(
                            position = layer.zIndex,
                            path = path,
                            opacity = layer.alpha,
                            matrix = matrix,
                            color = layer.tintColor,
                            hue = layer.hue,
                            isActive = layer.connectionState == ConnectionState.ACTIVE,
                            drawableWidth = drawableWidth,
                            drawableHeight = drawableHeight
                        )
                    )
                }
                is TextSticker -> {
                    // Paint.wordSpacing exists only from API 29 (Q), so older devices store 0f.
                    val letterSpacing = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        layer.textPaint.wordSpacing
                    } else {
                        0f
                    }
                    // Scaled by 100, so a letter spacing of 0.05 is stored as 5.
                    val letterSpace = layer.textPaint.letterSpacing * 100
                    val matrix = FloatArray(9).also { layer.matrix.getValues(it) }
                    val alignment = layer.alignment.name
                    val position = layer.zIndex
                    val text = layer.text
                    val family = layer.fontName
                    // Throws ClassCastException if the sticker's colour spec is not a solid colour.
                    val textColor = (layer.colorSpec as ResultCode).code
                    val paintColor = layer.textPaint.color
                    val textSize = layer.textPaint.textSize
                    val strokeColor = layer.strokePaint.color
                    val strokeWidth = layer.strokePaint.strokeWidth
                    val skewX = layer.textPaint.textSkewX
                    val alpha = layer.textPaint.alpha
                    val radius = layer.shadow.blur
                    val dx = layer.shadow.offsetX
                    val dy = layer.shadow.offsetY
                    val shadowColor = layer.shadow.color
                    // A missing font path is stored as an empty string rather than null.
                    val drawable = layer.fontPath ?: ""
                    val isUnderline = layer.textPaint.isUnderlineText
                    val isBold = layer.textPaint.isFakeBoldText
                    // Line scale 1 maps to 0 and each step above adds 20, so 4 gives 60.
                    val rotationAngle = (layer.lineScale - 1) * 20f
                    textStickers.add(
                        DraftTextSticker(
                            position = position,
                            text = text,
                            fontFamily = family,
                            matrix = matrix,
                            textColor = textColor,
                            textBackgroundColor = paintColor,
                            textSize = textSize,
                            textStrokeColor = strokeColor,
                            textStrokeSize = strokeWidth,
                            textSkew = skewX,
                            textOpacity = alpha,
                            textShadowOpacity = radius.toFloat(),
                            textShadowColor = shadowColor,
                            textShadowHorizontal = dx.toFloat(),
                            textShadowVertical = dy.toFloat(),
                            fontPath = drawable,
                            textUnderline = isUnderline,
                            textBold = isBold,
                            textWordSpacing = letterSpacing,
                            textLetterSpacing = letterSpace,
                            isActive = layer.connectionState == ConnectionState.ACTIVE,
                            textLineSpacing = rotationAngle,
                            textAlignment = alignment
                        )
                    )
                }
            }
        }
        // Written only after the loop, into the same folder as the image layers. These fixed names
        // do not clash with the numeric names of the image layers.
        val backgroundImagePath = n.z(parent, backgroundImage, "BackgroundImage")
        val previewImagePath = n.z(parent, previewImage, "PreviewImage")
        val draftBackgroundImage = DraftBackground(
            imagePath = backgroundImagePath
        )
        // Width and height come from the caller and not from the bitmaps, and the sticker lists
        // are passed on in layer order.
        return Draft(
            id = id,
            width = width,
            height = canvasHeight,
            previewImage = previewImagePath,
            bgProperties = draftBackgroundImage,
            textStickers = textStickers,
            drawableSticker = drawableStickers
        )
    }

}
