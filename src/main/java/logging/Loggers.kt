package logging

import app.log.createLogger

/** The app's loggers by tag. */
object Loggers {
    @JvmStatic
    fun create(tag: String) = createLogger(tag)
}
