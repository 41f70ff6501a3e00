/*
 * UI state variant that carries the current progress bar state.
 */
package app.config3

data class Loading(
    val progressBarState: ProgressBarState
) : UiState2()
