/*
 * Lets the user pick one image, show it on an erase canvas, then erase by hand, remove the
 * background or reset it, and finally pass a saved copy back to a listener. onViewCreated wires
 * the toolbar, seek bar and buttons, then opens the picker straight away. The picker result goes
 * through loadImage and BitmapLoader into setEditedImage, which also receives the
 * remove-background and restore results. Every handler shares the view binding, which is valid
 * only between onCreateView and onDestroyView. eraserSize keeps the seek bar, the size preview and
 * the canvas brush in step.
 */
package app.eraser

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.velnonor.media_picker.ui.main.MediaPickerActivity
import media.callbacks.UriListListener
import app.charu.photo_frame_collage_maker.R
import databinding.DialogEraserBinding
import analytics.AnalyticsUtils

class EraserDialogFragment : BaseBottomSheetFragment() {
    /**
     * Gets the saved image path when the compare menu item is tapped; if it is null, the image is
     * still saved but nobody is told.
     */
    var selectionListener: OnImageSelectedListener? = null
    private var binding: DialogEraserBinding? = null
    /**
     * Brush size in seek-bar units, starting at 50; updateEraserPreview also uses it as the
     * preview circle's diameter in pixels.
     */
    var eraserSize = 50.0f

    /**
     * Sizes both the canvas and its card to a fraction of the bitmap. A 1080x1920 bitmap is wider
     * than 720, so 0.55 gives 594x1056, while a 600x800 bitmap gets 0.9, giving 540x720. The same
     * bitmap becomes the canvas background, its originalImage and the preview.
     */
    private fun setEditedImage(bitmap: Bitmap) {
        // Large images are shown at a smaller scale than small ones
        val ratio = if (bitmap.width > 720) 0.55 else 0.9
        val eraseView = binding!!.eraseCanvasView
        val viewRatio = if (bitmap.width > 720) 0.55 else 0.9
        eraseView.canvasHeight = (bitmap.height * viewRatio).toInt()
        eraseView.canvasWidth = (bitmap.width * viewRatio).toInt()
        eraseView.requestLayout()
        eraseView.invalidate()
        eraseView.background = BitmapDrawable(eraseView.resources, bitmap)
        eraseView.originalImage = bitmap
        binding!!.imgPreview.setImageBitmap(bitmap)
        binding!!.cardCanvas.layoutParams.height = (bitmap.height * ratio).toInt()
        binding!!.cardCanvas.layoutParams.width = (bitmap.width * ratio).toInt()
    }

    /**
     * Must be assigned before onResume reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analyticUtil: AnalyticsUtils

    /**
     * Sets the picker to single selection with a 1:1 aspect ratio and installs the callback before
     * starting it; does nothing when the fragment has no context.
     */
    fun getImgUri() {
        val context = context
        if (context != null) {
            MediaPickerActivity.multiSelect = false
            MediaPickerActivity.aspectRatio = Size(1, 1)
            MediaPickerActivity.callback = object : UriListListener {
                override fun onUrisSelected(uriList: List<Uri>) {
                    // Only the first URI is used, which relies on single selection; an empty
                    // list would throw IndexOutOfBoundsException here.
                    val uri = uriList[0]
                    loadImage(uri)
                }
            }
            context.startActivity(Intent(context, MediaPickerActivity::class.java))
        }
    }

    /**
     * The context is checked when the posted block runs, not when it is posted, so nothing loads
     * if the fragment has detached by then.
     */
    private fun loadImage(uri: Uri) {
        Handler(Looper.getMainLooper()).post {
            context?.let { ctx -> BitmapLoader(ctx, uri) { setEditedImage(it) } }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so the theme is in place before the layout is inflated.
        setTheme(R.style.eraserDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DialogEraserBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy; any binding!! after this point throws.
        binding = null
    }

    override fun onResume() {
        // Runs on every resume, including the return from the picker, so one opening can log
        // several screen_view events.
        var bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "EraserDialog")
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "ResourceBottomSheet")
        (analyticUtil.firebaseAnalytics as FirebaseAnalytics).logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundle
        )
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns false for every item, so no click is reported as handled. Compare saves the
        // canvas and calls the listener only when both the listener and the path are non-null.
        binding!!.toolbar.setOnMenuItemClickListener { item ->
            val id = item.itemId
            if (id == R.id.nav_compare) {
                val imgPath = FileUtils.copyImageBitmap(context, binding!!.eraseCanvasView, false)
                if (selectionListener != null && imgPath != null) selectionListener!!.onImageSelected(
                    imgPath,
                    this@EraserDialogFragment
                )
            }
            false
        }
        binding!!.toolbar.setNavigationOnClickListener { view1: View? -> dismiss() }
        binding!!.eraseCanvasView.setEraserSize(eraserSize)
        // The size preview stays hidden until a seek-bar drag starts.
        binding!!.cardEraserSize.visibility = View.GONE
        updateEraserPreview(eraserSize.toInt())
        binding!!.seekEraserSize.setProgress(eraserSize.toInt())
        binding!!.seekEraserSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 0 is ignored, so the brush never gets size zero and the previous size
                // and preview remain.
                if (progress == 0) {
                    return
                }
                updateEraserPreview(progress)
                eraserSize = progress.toFloat()
                binding!!.eraseCanvasView.setEraserSize(eraserSize)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                binding!!.cardEraserSize.visibility = View.VISIBLE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding!!.cardEraserSize.visibility = View.GONE
            }
        })
        // The progress dialog stays up until one of the two callbacks runs. Success replaces the
        // canvas image through setEditedImage. Failure shows the exception message, but only if a
        // context is still attached.
        binding!!.btnRemoveBg.setOnClickListener(View.OnClickListener { view1: View? ->
            val progressDialog = ProgressDialog(context)
            progressDialog.setTitle("Removing background")
            progressDialog.setMessage("Please wait...")
            progressDialog.show()
            RemoveBackground(context,
                true,
                { removedBgImage: Bitmap ->
                    setEditedImage(removedBgImage)
                    progressDialog.dismiss()
                }) { e: Exception ->
                progressDialog.dismiss()
                context?.let {
                    MaterialAlertDialogBuilder(it, 0).apply {
                        setTitle("Failed.")
                        setMessage(e.message)
                    }.show()
                }
            }
        })
        binding!!.btnReplaceImage.setOnClickListener(View.OnClickListener { view1: View? -> getImgUri() })
        // Only switches eraser mode on; nothing in this fragment switches it off.
        binding!!.btnEraseBg.setOnClickListener(View.OnClickListener { view1: View? ->
            binding!!.eraseCanvasView.setEraserOn(true)
        })
        binding!!.btnRestore.setOnClickListener(View.OnClickListener { view1: View? ->
            restoreImage()
        })
        // The canvas stays empty until the user picks an image.
        getImgUri()
    }

    /**
     * Asks for confirmation first. Only Ok shows the progress dialog and calls RestoreBackground,
     * whose bitmap is routed through setEditedImage like any new image.
     */
    private fun restoreImage() {
        val progressDialog = ProgressDialog(context)
        progressDialog.setTitle("Removing background")
        progressDialog.setMessage("Please wait...")
        val apply = MaterialAlertDialogBuilder(requireContext())
        apply.setTitle(resources.getString(R.string.title)).setMessage("Do you want reset all changes?")
            .setPositiveButton("Ok") { dialog: DialogInterface?, which: Int ->
                progressDialog.show()
                val lambda = { bitmap: Bitmap ->
                    setEditedImage(bitmap)
                    progressDialog.dismiss()
                }
                context?.let { it1 ->
                    RestoreBackground(it1, lambda)
                }
            }.setNegativeButton("cancel") { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
            }.show()
    }

    /**
     * Uses progress directly as the pixel size of both circular cards, with the radius set to
     * half: progress 50 gives a 50x50 card with radius 25, which is a full circle.
     */
    fun updateEraserPreview(progress: Int) {
        binding!!.cardEraserSize.layoutParams.height = progress
        binding!!.cardEraserSize.layoutParams.width = progress
        binding!!.cardEraserSize.radius = (progress / 2f)
        binding!!.cardEraserSize.requestLayout()
        binding!!.cardEraserSize2.layoutParams.height = progress
        binding!!.cardEraserSize2.layoutParams.width = progress
        binding!!.cardEraserSize2.radius = (progress / 2f)
        binding!!.cardEraserSize2.requestLayout()
    }

    /**
     * Implemented by the host to receive the saved image path along with this dialog instance.
     */
    interface OnImageSelectedListener {
        fun onImageSelected(imagePath: String, dialogFragment: EraserDialogFragment)
    }
}
