package results

import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.velnonor.youtube_booster.presentation.home.HomeFragment

/**
 * The booster home's sign-in result (id 9): a signed-in account goes to the backend login; a
 * cancelled or failed sign-in is told in a toast.
 */
class ActivityResultHandler(val id: Int, private val fragment: HomeFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        runCatching { GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java) }
            .onFailure { Toast.makeText(fragment.requireContext(), "Sign-in failed", Toast.LENGTH_SHORT).show() }
            .getOrNull()?.let { fragment.viewModel.submitSignInData(it) }
    }
}
