/*
 * Builds the text colour bottom sheet. It hosts a colour picker as a child fragment and applies
 * each pick to the text sticker most recently published by the editor view model. Picks arrive
 * through the listener set in onViewCreated. A gradient becomes a horizontal linear shader, a
 * texture becomes a tiled bitmap shader and anything else becomes a plain colour on the sticker's
 * paint. The target sticker is held in textItem, which a lifecycle-bound collector keeps current,
 * so picks made before any sticker arrives have no effect. Of these paths, the gradient one
 * records an undo step here.
 */
package editor.text.widget

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.charu.photo_frame_collage_maker.R
import app.charu.photo_frame_collage_maker.databinding.BottomSheetTextFeatureColorBinding
import app.colorpicker.SelreVioFragment
import app.viewmodel.DelegatingHolder
import ca.TextSticker
import com.melbera.presentation.screen.editor.EditorViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import android.graphics.BitmapShader
import android.graphics.ColorSpace
import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TextFeatureColorFragment : BaseBottomSheetFragment() {

  @Inject
  lateinit var analyticUtil: DelegatingHolder

  /**
   * Set in onCreateView and read with !!, so getRootLayout and onViewCreated need the view to be
   * created first.
   */
  private var binding: BottomSheetTextFeatureColorBinding? = null

  private var textItem: TextSticker? = null

  override
  fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // Inflating with a null parent means the root's layout attributes from the XML are not turned
    // into layout params here.
    val bottomSheetView = layoutInflater.inflate(
      R.layout.bottom_sheet_text_feature_color,
      null,
      false,
    )

    binding = BottomSheetTextFeatureColorBinding.bind(bottomSheetView)

    return bottomSheetView
  }

  override
  fun getRootLayout(): ConstraintLayout {
    return binding!!.bottomSheetConstraintLayout
  }

  override
  fun onResume() {
    analyticUtil.logEvent(null, "text_tab_color")

    super.onResume()
  }

  override
  fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {

    analyticUtil.logEvent(null, "text_color")

    binding!!.apply {

      close.setOnClickListener { dismiss() }

      // Reuses a picker that the child fragment manager already restored in the container, for
      // example after a configuration change, so none is duplicated. The listener is not saved
      // with it, so it is set again on every view creation.
      val colorPicker = (childFragmentManager.findFragmentById(frameLayout.id) as? SelreVioFragment)
        ?: SelreVioFragment()
      colorPicker.listener = object : IColorInterface {

        /** The picker's colour is set on the selected text through the editor's commands (undoable). */
        override fun onColorChanged(color: Int) = SelreVioListener(this@TextFeatureColorFragment).onColorChanged(color)

        override fun onColorClicked(
          colorEntity: ColorEntity,
          action: String?,
          level: Int,
        ) {
          // Gradient picks set a shader. Any action not named here, null included, falls to the
          // solid colour or texture branch.
          if (action == "saved") {
          } else if (action == "opacity") {
          } else if (action == "sat") {
          } else if (action == "gradient") {
            textItem?.let { it ->
              val selectedGradient = colorEntity.gradientColor
              // A pick with no stops, or stops with no colour list, clears the shader and forgets
              // the stored gradient.
              if (selectedGradient == null || selectedGradient.gradientColor == null) {
                textItem?.setGradient(null)
                viewModel.selectedGradientColor = null
              } else {
                val gradientColor = Color
                  .valueOf(
                    selectedGradient.gradientColor!![0],
                  )
                  .colorSpace
                textItem?.setColorFilterTextSticker(
                  gradientColor,
                  selectedGradient,
                )
                viewModel.selectedGradientColor = selectedGradient
              }
              // Snapshots the sticker's matrix and points after the change, whether the gradient
              // was set or cleared. Nothing is recorded when the editor has no undo handler.
              viewModel.undoRedoHandler?.recordStickerAction(
                BitmapStickerState(
                  it.matrix,
                  it,
                  it.xPoints,
                  it.yPoints,
                ),
              )
            }
          } else {
            textItem?.let { textS1 ->
              val layer = colorEntity.textureLayer

              // A texture layer is used only when it carries a drawable; otherwise the solid
              // colour applies.
              if (layer != null && layer.drawable != null) {
                textS1.setColorFilterAlpha(
                  255,
                  0,
                  colorEntity,
                )
              } else {
                // The mask keeps only the red, green and blue bytes: 0x80FF0000 becomes
                // 0x00FF0000, and the 255 alpha then makes it fully opaque red.
                textS1.setColorFilterAlpha(
                  255,
                  16777215 and colorEntity.colorCode,
                )
              }
            }
          }
        }
      }

      if (!colorPicker.isAdded) {
        childFragmentManager.beginTransaction().apply {
          // The picker is added only when none is held for the container yet.
          add(frameLayout.id, colorPicker)
          commit()
        }
      }

      // Null emissions are skipped, so textItem keeps the last selected sticker. Collection stops
      // when the view is stopped and starts again on restart.
      launchInScope(viewLifecycleOwner) {
        viewModel.sharedTextItem.collect { item ->
          item?.let { sticker ->
            textItem = sticker
          }
        }
      }
    }
  }

  /** The selected text layer (null until one is selected). */
  fun selectedTextItem() = textItem

  /** The gradient last picked here. */
  private var pickedGradient: GradientStops? = null

  /**
   * Backed by this fragment's pickedGradient rather than by the view model, so the value lives and
   * dies with this sheet.
   */
  private var EditorViewModel.selectedGradientColor: GradientStops?
    get() = pickedGradient
    set(value) {
      pickedGradient = value
    }

  companion object {
    const val ZERO = 0
  }
}

/** The text colour sheet, under the name its helpers use. */
typealias TextFeatureSelreVio = TextFeatureColorFragment

/** Runs the block while the owner is at least started. */
private fun launchInScope(owner: LifecycleOwner, block: suspend () -> Unit) {
  // repeatOnLifecycle cancels the block when the owner drops below STARTED and runs it afresh each
  // time it starts again. The outer launch ends when the owner is destroyed.
  owner.lifecycleScope.launch { owner.repeatOnLifecycle(Lifecycle.State.STARTED) { block() } }
}

/** Fills the text with the gradient's colours from left to right; null takes the fill away. */
private fun TextSticker.setGradient(gradient: GradientStops?) {
  val colors = gradient?.gradientColor
  // LinearGradient needs at least two colours, so a shorter list removes the shader. With width
  // 300 and colours red and blue, x 0 is red and x 300 is blue, and CLAMP repeats the edge colours
  // beyond.
  textPaint.shader = if (colors == null || colors.size < 2) null
  else LinearGradient(0f, 0f, width.toFloat(), 0f, colors, null, Shader.TileMode.CLAMP)
}

@Suppress("UNUSED_PARAMETER")
private fun TextSticker.setColorFilterTextSticker(colorSpace: ColorSpace, gradient: GradientStops) = setGradient(gradient)

/** A plain colour at the given alpha (0-255). */
private fun TextSticker.setColorFilterAlpha(alpha: Int, color: Int) {
  // The shader is cleared first, since a set shader would paint over the plain colour.
  textPaint.shader = null
  setTextColor(color)
  textPaint.alpha = alpha
}

/** The entity's texture tiled over the text, at the given alpha. */
private fun TextSticker.setColorFilterAlpha(alpha: Int, color: Int, colorEntity: ColorEntity) {
  // Without a drawable, the text falls back to the plain colour at the same alpha.
  val texture = colorEntity.textureLayer?.drawable?.toBitmap() ?: return setColorFilterAlpha(alpha, color)
  // REPEAT tiles the bitmap in both directions, so a small texture covers text of any size.
  textPaint.shader = BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
  textPaint.alpha = alpha
}
