package app.config3

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A use case's states, as a screen's collector takes them: its progress, then what [call] answers, or the
 * failure's text as a toast, and then no progress.
 */
fun requestFlow(progress: ProgressBarState, call: suspend () -> UiState2): Flow<UiState2> = flow {
    emit(Loading(progress))
    val result = try {
        call()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Response(ToastSimple(e.message ?: e.toString()))
    }
    emit(result)
    emit(Loading(ProgressBarState.Hidden))
}
