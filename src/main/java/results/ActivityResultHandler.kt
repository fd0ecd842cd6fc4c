package results

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.velnonor.youtube_booster.presentation.home.HomeFragment

/** Result handlers of the booster screens; [kind] 9 is the booster home's sign-in answer. */
class ActivityResultHandler(private val kind: Int, private val fragment: HomeFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (kind != 9) return
        runCatching { GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java) }
            .getOrNull()?.let { fragment.viewModel.submitSignInData(it) }
    }
}
