package editor

import android.content.Context
import app.editor.FeaturesFragmentCallback
import com.melbera.presentation.screen.editor.FeaturesFragment

/**
 * Hilt base of the editor's features list (FeaturesFragment): once attached, the fragment
 * component, as a FeaturesFragmentCallback, injects it once.
 */
abstract class BaseFragment : editor.sheet.BaseFragment() {
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inject()
    }

    override fun inject() {
        if (!injected) {
            injected = true
            (g() as FeaturesFragmentCallback).attachFeatures(this as FeaturesFragment)
        }
    }
}
