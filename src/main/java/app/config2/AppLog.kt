package app.config2

import app.log.createLogger

/** The app's general log. */
object AppLog {
    val logger = createLogger("Viyo")
}
