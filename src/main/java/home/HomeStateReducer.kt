package home

import app.config3.NetworkState
import app.config3.ProgressBarState
import app.config3.updateState
import shop.model.Home

// kind selects what the callback receives: 0 the home page, 1 progress bar state, otherwise network state.
class HomeStateReducer(
  private val viewModel: HomeViewModel,
  private val kind: Int,
) : Function1<Any?, Any?> {
  override fun invoke(value: Any?): Any? {
    when (kind) {
      0 -> {
        // A null page is ignored, keeping the previous one.
        val home = value as Home?
        if (home != null) viewModel.updateState<HomeState>() { copy(home = home) }
      }
      1 -> {
        val progressBarState = value as ProgressBarState
        viewModel.updateState<HomeState>() { copy(progressBarState = progressBarState) }
      }
      else -> viewModel.dispatchAction(OnUpdateNetworkState(value as NetworkState))
    }
    return Unit
  }
}
