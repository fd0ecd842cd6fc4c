package editor.text.widget

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import editor.sheet.PersistentBottomSheet
import editor.sheet.SheetState
import kotlinx.coroutines.launch

/**
 * Hilt base of the text colour sheet (what Hilt generates for it; HiltFragmentC is the decompiled copy):
 * the fragment component's context, and injection through FragmentInjectorB once on attach.
 */
abstract class BaseBottomSheetFragment : PersistentBottomSheet() {
    private var contextWrapper: ContextWrapper? = null
    private var disableGetContextFix = false
    private var injected = false

    override fun getContext(): Context? {
        if (super.getContext() == null && !disableGetContextFix) return null
        ensureContextWrapper()
        return contextWrapper
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        if (!injected) {
            injected = true
            (generatedComponent() as FragmentInjectorB).inject(this as TextFeatureColorFragment)
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    private fun ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /** Closes the sheet (its back stack entry) and lets the features panel expand again. */
    fun dismiss() {
        parentFragmentManager.popBackStack(this::class.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        lifecycleScope.launch { viewModel.sheetState.emit(SheetState.Expanded) }
    }

}
