package termination

import app.log.Logger2
import app.log.createLogger

/**
 * Holds what MainActivity runs when it resumes after a pause; nothing is set until a job needs it.
 */
class TerminationService {
    var callback: (() -> Any?)? = null

    companion object {
        val current = TerminationService()
    }
}

object TerminationLog {
    val logger: Logger2 = createLogger("ViyoMainActivity")
}
