package app.log

/**
 * The logger that the file logger reports its own setup through. It has no file path, so
 * creating it never opens the file that is being set up.
 */
object LogRegistry {
    private val logger = lazy { Logger2("FileLogWriter", null, fileOption) }

    fun logger(): Logger2 = logger.value
}
