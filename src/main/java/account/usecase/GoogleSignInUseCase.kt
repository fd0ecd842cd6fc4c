/*
 * Runs a Google sign-in through the repository in a cold flow that emits one Success(Unit) or
 * Error per collection.
 */
package account.usecase

import kotlinx.coroutines.CancellationException
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import app.state2.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.AuthRepository

class GoogleSignInUseCase(
    private val accountRepo: AuthRepository
) {
    operator fun invoke(account: GoogleSignInAccount): Flow<ViewState<Unit>> = flow {
        val state: ViewState<Unit> = try {
            accountRepo.googleSignIn(account)
            ViewState.Success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Any other throwable is wrapped in a new Throwable, which makes the original its
            // cause.
            ViewState.Error(Throwable(e))
        }
        emit(state)
    }
}
