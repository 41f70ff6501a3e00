package app.diagnostics

/**
 * The failed `checkNotNull` that R8 outlined: throws with [message].
 */
object Failures {
    @JvmStatic
    fun record(message: String): Nothing = throw IllegalStateException(message)
}
