package app.log

/** Logging by tag, as the album code calls it. */
object Logger {
    fun d(tag: String, message: () -> Any?) = createLogger(tag).debug(message)
}
