package home

import app.config3.BaseViewModel
import app.config3.NetworkState
import app.config3.ProgressBarState
import app.config3.UiState
import app.config3.UiState2
import app.config3.updateState
import kotlinx.coroutines.flow.Flow
import viewmodel.XmlEvent

/**
 * The shop's home page, as app/di2 builds it: [bind] hands the home request's states to the three reducers.
 */
class HomeViewModel : BaseViewModel() {

  fun bind(request: Flow<UiState2>, onData: HomeStateReducer, onLoading: HomeStateReducer, onNetwork: HomeStateReducer) =
    launchCollector(request, onData, onLoading, onNetwork)

  override fun handleAction(action: XmlEvent) {
    // Only OnUpdateNetworkState is expected; any other event throws ClassCastException.
    val event = action as OnUpdateNetworkState
    updateState<HomeState>() { copy(networkState = event.networkState) }
  }

  override fun createInitialState(): UiState = HomeState(home = null, progressBarState = ProgressBarState.Hidden, networkState = NetworkState.Idle)
}
