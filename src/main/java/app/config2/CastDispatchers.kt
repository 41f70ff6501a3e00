package app.config2

import app.log.createLogger

/** The cast's log. */
object CastDispatchers {
    val logger = createLogger("ViyoCast")

    val DEFAULT get() = logger

    val tag get() = logger
}
