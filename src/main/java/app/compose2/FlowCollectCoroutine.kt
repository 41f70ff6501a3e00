package app.compose2

import androidx.lifecycle.viewModelScope
import app.config3.BaseViewModel
import app.config3.Data
import app.config3.Loading
import app.config3.NetworkStatus
import app.config3.Response
import app.config3.UiState2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects the states of a data request for a view model (BaseViewModel.launchCollector, kind 9):
 * the network state goes to [onNetwork], the data to [onData], the progress bar state to
 * [onLoading], and a response's dialog or toast to the view model's messages.
 */
class FlowCollectCoroutine(
    val flow: Flow<UiState2>,
    val onNetwork: (Any?) -> Any?,
    val viewModel: BaseViewModel,
    val onData: (Any?) -> Any?,
    val onLoading: (Any?) -> Any?,
    completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect { state ->
            when (state) {
                is NetworkStatus -> onNetwork(state.networkState)
                is Response -> viewModel.viewModelScope.launch { viewModel.messages.send(state.uiComponent) }
                is Data -> onData(state.data)
                is Loading -> onLoading(state.progressBarState)
            }
        }
    }
}
