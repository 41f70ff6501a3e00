package app.config3

/** Whether a screen shows its progress bar; the shop template's screens start Hidden. */
enum class ProgressBarState { Hidden }

/** The template's initial progress bar state, under the name that its files use. */
val DefaultProgressBarState = ProgressBarState.Hidden
