/*
 * Wraps a signed-in Google account in ViewState.Success and stores it as the view model's
 * packagesState value, replacing any earlier state.
 */
package app.booster

import app.state2.ViewState
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.velnonor.youtube_booster.presentation.purchase.PurchaseViewModel

internal object SubmitSignInDataAction {

    fun submit(viewModel: PurchaseViewModel, result: GoogleSignInAccount) {
        viewModel.packagesState.value = ViewState.Success(data = result)
    }

}
