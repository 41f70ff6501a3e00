package app.notify

import app.log.createLogger
import app.log.info

/** Told when a refresh that started at a time is done. */
interface Notifier {
    fun notify(time: Long)
}

/** Logs each refresh. */
class DefaultNotifier : Notifier {
    override fun notify(time: Long) = createLogger("ViyoAlbum").info { "refreshed, started at $time" }
}
