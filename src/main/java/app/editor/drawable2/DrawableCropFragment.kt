/*
 * Receives the result of a uCrop crop screen, decodes the cropped image into a bitmap and sends it
 * to the editor view model as a DrawableItem for the current image layer. The layer is set while
 * the view model's currentAction flow is collected, and each emitted state goes to a
 * CropViewCreated built for this fragment. That collection must have set layer before a successful
 * crop result arrives, because building the DrawableItem requires it.
 */
package app.editor.drawable2

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import app.logging.EventLogger
import app.charu.photo_frame_collage_maker.R
import app.editor.items.DrawableItem
import image.BackgroundImage
import com.melbera.presentation.screen.editor.EditorViewModel
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DrawableCropFragment : BaseHiltFragment() {

    lateinit var analyticsHelper: EventLogger

    private val viewModel: EditorViewModel by activityViewModels()

    /**
     * This is the image layer that a crop result is applied to, and it stays null until a
     * collected state sets it.
     */
    var layer: BackgroundImage? = null

    /**
     * Only a successful crop request or a uCrop error is handled here, and any other result just
     * reaches the superclass call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // data!! throws if a successful result carries no intent, and a missing output URI
            // skips decoding entirely.
            data!!.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)?.also { resultUri ->
                context?.apply {
                    var bitmap: Bitmap? = null
                    // use closes the descriptor once decoding ends, and a descriptor that cannot
                    // be opened leaves bitmap null.
                    contentResolver.openFileDescriptor(resultUri, "r")?.use { parcelFileDescriptor ->
                        val fileDescriptor = parcelFileDescriptor.fileDescriptor
                        bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor)
                    }
                    // Fall back to the platform decoders when the descriptor gave no bitmap
                    bitmap ?: kotlin.run {
                        // API 28 and up use ImageDecoder, while older versions use MediaStore's
                        // getBitmap.
                        bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            val decode = ImageDecoder.createSource(contentResolver, resultUri)
                            ImageDecoder.decodeBitmap(decode)
                        } else contentResolver.let { resolver ->
                            MediaStore.Images.Media.getBitmap(resolver, resultUri)
                        }
                    }
                    // A bitmap is wrapped with this context's resources and sent only when one was
                    // produced, and layer!! throws if no layer was set yet.
                    bitmap?.also {
                        val dImage = DrawableItem(BitmapDrawable(resources, it), layer!!)
                        viewModel.handleAction(dImage)
                    }
                }
                layer?.also { resultUri.path }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // This branch does not check requestCode, so any result with uCrop's error code lands
            // here, and the Throwable is only printed.
            val cropError: Throwable? = data!!.getSerializableExtra(UCrop.EXTRA_ERROR) as Throwable?
            cropError?.printStackTrace()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_drawable_crop, container, false)
            ?: throw NullPointerException("rootView")
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        return rootView as ConstraintLayout
    }

    override fun onResume() {
        // analyticsHelper is lateinit and must be assigned before the first resume, or this
        // throws.
        analyticsHelper.logEvent(null, "sticker_tab_crop")
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Collection restarts each time the view lifecycle reaches CREATED and stops when the view
        // is destroyed. collectLatest cancels handling of a state once a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // States that are not a BackgroundImage leave layer at its last value; an image
                // layer is opened in the crop screen.
                viewModel.currentAction.collectLatest(CropViewCreated(this@DrawableCropFragment)::invoke)
            }
        }
    }

}
