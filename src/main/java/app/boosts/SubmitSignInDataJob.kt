/*
 * Publishes the signed-in account as a Success value on the view model's placeholderOrdersState.
 */
package app.boosts

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.velnonor.youtube_booster.presentation.boosts.BoostViewModel
import app.state2.ViewState

fun BoostViewModel.submitSignInDataJob(account: GoogleSignInAccount) {
    placeholderOrdersState.value = ViewState.Success(account)
}
