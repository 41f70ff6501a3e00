package tasks

import app.streaming.MediaServer
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Tasks that R8 merged into one class, selected by [kind]: (6) starts the media server's engine. */
class IndexedTask(private val server: MediaServer, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            6 -> server.engine!!.start(wait = false)
            else -> throw IllegalArgumentException("no task of kind $kind")
        }
    }
}
