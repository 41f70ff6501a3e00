package app.config3

/** A screen's state, which its view model replaces as a whole (copy) when it changes. */
interface UiState<T>
