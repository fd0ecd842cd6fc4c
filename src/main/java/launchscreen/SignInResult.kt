package launchscreen

import androidx.activity.result.ActivityResult
import app.launch.RegisterListenerCollector
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.velnonor.youtube_booster.presentation.launch.LaunchActivity

/**
 * The sign-in screen's answer: a signed-in account goes to the backend login, and the host then
 * follows the account's user info; a cancelled or failed sign-in shows the login button again.
 */
fun handleSignInResult(activity: LaunchActivity, result: ActivityResult) {
    val account = runCatching { GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java) }.getOrNull()
    if (account == null) {
        activity.binding.btnLogin.visibility = android.view.View.VISIBLE
        return
    }
    activity.viewModel.submitSignInData(account)
    RegisterListenerCollector(activity).start()
}
