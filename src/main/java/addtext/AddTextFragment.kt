package addtext

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.charu.photo_frame_collage_maker.R
import app.sticker.action.ShowStickerAction
import com.melbera.presentation.screen.editor.EditorViewModel
import sticker.TextSticker

/** The resource sheet's Text tab: each tap adds a new subheadline or body text to the canvas. */
class AddTextFragment(val closeCallback: () -> Unit = {}) : Fragment(R.layout.fragment_add_text) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val editorViewModel: EditorViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.add_subheadline).setOnClickListener { addText("Add subheadline", 30f, true) }
        view.findViewById<View>(R.id.add_body_text).setOnClickListener { addText("Add body text", 12f, false) }
    }

    /** The sticker is dispatched before the close callback runs, so it is handed over first. */
    private fun addText(text: String, sizeDp: Float, bold: Boolean) {
        val sticker = TextSticker()
        sticker.text = text
        sticker.setFontSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp, resources.displayMetrics))
        sticker.isBold = bold
        editorViewModel.handleAction(ShowStickerAction(sticker))
        closeCallback()
    }
}
