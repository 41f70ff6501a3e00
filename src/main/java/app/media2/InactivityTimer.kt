package app.media2

import app.log.getLogger
import app.log.verbose
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The wait of an inactivity timer: listening while it waits its delay, then it runs the timer's block (marked fired
 * before the block runs, so a block that throws still leaves it fired).
 */
fun inactivityWait(action: DebouncedAction): suspend CoroutineScope.() -> Unit = {
    action.fired = false
    action.isListening = true
    try {
        delay(action.delayMillis)
        action.fired = true
        getLogger().verbose { "inactivity timer fired: ${action.pendingValue}" }
        action.logger.invoke()
    } finally {
        action.isListening = false
    }
}
