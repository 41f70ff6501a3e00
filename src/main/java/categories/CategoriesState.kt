/*
 * Immutable snapshot of the categories screen's data, loading and network status.
 */
package categories

import app.config3.NetworkState
import app.config3.ProgressBarState
import app.config3.UiState

data class CategoriesState(val categories: List<Any>, val progressBarState: ProgressBarState , val networkState: NetworkState) : UiState
