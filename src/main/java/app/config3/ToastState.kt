package app.config3

/** A message that a screen shows briefly. */
data class ToastState(val message: String)
