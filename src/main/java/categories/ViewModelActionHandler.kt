/*
 * Routes one loosely typed value to the categories view model, writing data and progress directly
 * and sending network changes as an action.
 */
package categories

import app.config3.NetworkState
import app.config3.ProgressBarState
import shop.model.Home

// Applies loaded categories, progress and network updates to the view model's state.
fun handlePopBackStackAction(viewModel: CategoriesViewModel): (Any?) -> Unit = { value ->
    when (value) {
        // Null values are ignored. Any other unmatched type must be a NetworkState, or the cast
        // throws.
        null -> {}
        is Home -> {
            val state = viewModel.uiState.value as CategoriesState
            viewModel.stateFlow.value = state.copy(categories = value.categories)
        }
        is ProgressBarState -> {
            viewModel.stateFlow.value =
                (viewModel.uiState.value as CategoriesState).copy(progressBarState = value)
        }
        else -> viewModel.dispatchAction(OnUpdateNetworkState(value as NetworkState))

    }
}
