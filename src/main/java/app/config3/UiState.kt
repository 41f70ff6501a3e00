package app.config3

/** A screen's state, which its view model replaces as a whole (copy) when it changes. */
interface UiState

/** Replaces the view model's state with [block] applied to it; [T] is the screen's state class. */
fun <T : UiState> BaseViewModel.updateState(block: T.() -> T) {
    @Suppress("UNCHECKED_CAST")
    mutableUiState.value = (uiState.value as T).block()
}
