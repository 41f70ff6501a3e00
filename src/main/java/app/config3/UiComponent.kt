package app.config3

/**
 * A message that a response asks its screen to show: a toast, a dialog or none (NoneState, a Java subclass).
 */
abstract class UiComponent
