package app.eraser

/** The fragment component's injection of EraserDialogFragment. */
interface EraserDialogFragmentInjector {
    fun injectEraserDialogFragment(fragment: EraserDialogFragment)
}
