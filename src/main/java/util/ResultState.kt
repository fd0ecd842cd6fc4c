package util

import app.common.helpers.CommonUtils
import app.model.Result
import kotlinx.coroutines.flow.MutableStateFlow
import ui.model.LoadState

/** Puts a repository result into a load state (see CommonUtils.mapResultToState). */
fun <T> mapResultToState(state: MutableStateFlow<LoadState<T>>, result: Result<T>) = CommonUtils.mapResultToState(state, result)
