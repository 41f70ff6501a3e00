package app.config3

/**
 * A message that a response asks its screen to show: a toast or a dialog.
 */
sealed class UiComponent
