package app.logging

import app.config2.CastDispatchers
import app.log.verbose

/** Logs at verbose level in the cast's log; the text is built only when the entry is written. */
fun CastDispatchers.verbose(message: () -> Any?) = logger.verbose(message = message)
