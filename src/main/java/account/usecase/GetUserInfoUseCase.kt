/*
 * Turns the repository's user lookup into a cold flow that emits one ViewState per collection,
 * either Success or Error.
 */
package account.usecase

import kotlinx.coroutines.CancellationException
import app.billing2.User
import app.state2.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.AuthRepository

class GetUserInfoUseCase(
    private val accountsRepository: AuthRepository
) {
    /**
     * Each collection calls the repository again.
     */
    operator fun invoke(): Flow<ViewState<User>> = flow {
        val state: ViewState<User> = try {
            val user = accountsRepository.getUserInfo()
            ViewState.Success(user)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            ViewState.Error(exception)
        }
        emit(state)
    }
}
