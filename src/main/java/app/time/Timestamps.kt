package app.time

/** The clock. */
object Timestamps {
    /** The time now. */
    class Instant(private val millis: Long) {
        fun toMillis() = millis
    }

    @JvmStatic
    fun now() = Instant(System.currentTimeMillis())
}
