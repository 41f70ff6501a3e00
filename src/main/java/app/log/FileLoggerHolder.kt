package app.log

import kotlinx.coroutines.sync.Mutex

/**
 * The one RotatingFileLogger of the process, shared by every Logger2 that has a file path, and the
 * lock its creation takes.
 */
object FileLoggerHolder {
    val lock = Mutex()

    @Volatile
    var fileLogger: RotatingFileLogger? = null
}
