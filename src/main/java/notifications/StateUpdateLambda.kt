/*
 * Callback that writes one field of NotificationsState, chosen by index: 0 sets notifications, 1
 * sets the progress bar, and any other index sets the network state.
 */
package notifications

import app.config3.NetworkState
import app.config3.ProgressBarState

internal class StateUpdateLambda(
    private val viewModel: NotificationsViewModel,
    private val index: Int) : Function1<Any?, Unit> {
  override fun invoke(value: Any?) {
    when(index) {
      0 -> {
        // A null list leaves the state unchanged.
        val notifications = value as List<Notification>?
        if (notifications != null) {
          val currentState = viewModel.uiState.value as NotificationsState
          viewModel.stateFlow.value = currentState.copy(notifications = notifications)
        }
      }
      1 -> {
        val progressBarState = value as ProgressBarState
        val currentState = viewModel.uiState.value as NotificationsState
        viewModel.stateFlow.value = currentState.copy(progressBarState = progressBarState)
      }
      else -> {
        // The network state goes through dispatchAction as an event instead of a direct state
        // write.
        val networkState = value as NetworkState
        viewModel.dispatchAction(OnUpdateNetworkState(networkState))
      }
    }
  }
}
