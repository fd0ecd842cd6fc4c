/*
 * Starts UCropActivity to crop the bitmap of the selected image layer. It first writes the bitmap
 * through n.y into a context file, then clears the old output file, and then builds the uCrop
 * option extras around the input and output URIs. The result comes back to the fragment through
 * startActivityForResult with request code 69. Nothing happens unless the layer is a
 * BackgroundImage.
 */
package app.editor.drawable2

import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Size
import androidx.activity.n
import app.charu.photo_frame_collage_maker.R
import androidx.core.content.ContextCompat
import com.yalantis.ucrop.UCropActivity
import image.BackgroundImage
import sticker.Sticker
import java.io.File

class CropViewCreated(private val fragment: DrawableCropFragment) {

    suspend operator fun invoke(layer: Sticker?) {
        // A null layer or another sticker type is ignored. An image layer is always stored on the
        // fragment, but it is only cropped when it has a bitmap and the fragment still has a
        // context.
        if (layer is BackgroundImage) {
            fragment.layer = layer
            layer.bitmap?.let { drawableLayer ->
                fragment.context?.let { context ->

                    val fileModel1 =
                        n.y(context as ContextWrapper, drawableLayer, "croppingImg", "jpg")
                    // n.y returns a path string here, which is wrapped as a file Uri for the crop
                    // input.
                    val uri = Uri.fromFile(File(fileModel1))

                    val fileModelNew = File("${context.cacheDir}/croppedImg.jpg")
                    // The output file is deleted first, so any croppedImg.jpg found later comes
                    // from this crop and not from an earlier one.
                    if (fileModelNew.exists()) {
                        fileModelNew.delete()
                    }

                    val destinationUri = Uri.fromFile(fileModelNew)


                    // Sets the starting crop frame to 16:9, passed below as AspectRatioX 16 and
                    // AspectRatioY 9.
                    val size = Size(16, 9)

                    // These values are declared nullable but are never null, so each let below
                    // always puts its key.
                    val statusBarColor: Int? = ContextCompat.getColor(context, R.color.red_400)
                    val toolbarColor: Int? = ContextCompat.getColor(context, R.color.red_400)
                    val toolbarWidgetColor: Int? = ContextCompat.getColor(context, R.color.white)
                    val toolbarLogoColor: Int? = 0xffffffff.toInt()
                    val backgroundColor: Int? = 0xffffffff.toInt()
                    val allowDynamicRatio: Boolean = true

                    // Create the options bundle
                    val bundle = Bundle()

                    bundle.putString(
                        "com.yalantis.ucrop.CompressionFormatName",
                        Bitmap.CompressFormat.PNG.name
                    )
                    bundle.putString(
                        "com.yalantis.ucrop.UcropToolbarTitleText",
                        "Crop Image"
                    )
                    bundle.putInt(
                        "com.yalantis.ucrop.UcropToolbarCancelDrawable",
                        R.drawable.ic_arrow_back
                    )

                    statusBarColor?.let { bundle.putInt("com.yalantis.ucrop.StatusBarColor", it) }
                    toolbarColor?.let { bundle.putInt("com.yalantis.ucrop.ToolbarColor", it) }
                    toolbarWidgetColor?.let { bundle.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", it) }
                    backgroundColor?.let { bundle.putInt("com.yalantis.ucrop.UcropRootViewBackgroundColor", it) }
                    toolbarLogoColor?.let { bundle.putInt("com.yalantis.ucrop.UcropLogoColor", it) }

                    bundle.putFloat(
                        "com.yalantis.ucrop.AspectRatioX",
                        size.width.toFloat()
                    )
                    bundle.putFloat(
                        "com.yalantis.ucrop.AspectRatioY",
                        size.height.toFloat()
                    )
                    // True lets the user resize the frame freely, away from the 16:9 start.
                    bundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", allowDynamicRatio)

                    // Create final intent
                    val intent = Intent()

                    val tempData = Bundle()

                    tempData.putParcelable("com.yalantis.ucrop.InputUri", uri)
                    tempData.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri)
                    // The input and output URIs and the styling options end up in one extras
                    // bundle, which UCropActivity reads by key.
                    tempData.putAll(bundle)
                    intent.setClass(context, UCropActivity::class.java)
                    intent.putExtras(tempData)

                    // The cropped image is expected at destinationUri when the fragment receives
                    // the result for code 69.
                    fragment.startActivityForResult(intent, 69)
                }
            }
        }
    }

}
