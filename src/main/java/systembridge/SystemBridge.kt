package systembridge

import app.log.Logger2

/**
 * The system SDK's bridge logger, handed over by MainActivity at start.
 */
object SystemBridge {
    lateinit var logger: Logger2
}
