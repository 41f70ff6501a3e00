package logging

import app.log.getLogger

/** The app's log, as the uploads write to it. */
object AppLogger {
    fun instance() = getLogger()
}
