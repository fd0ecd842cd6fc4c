/*
 * Requests the next page of backgrounds after setting selectionPending, which
 * BackgroundsFlowCollector reads when the page arrives.
 */
package app.background2

internal class ReloadBackgroundsAction(private val fragment: BackgroundSheetFragment) : (() -> Unit) {
    override fun invoke() {
        fragment.selectionPending = true
        fragment.backgroundViewModel.loadNextPage()
    }
}
