package app.log


/**
 * These globals are read each time a logger is created. A logger built before they are assigned
 * keeps a null path and the option values current at that moment.
 */
var logFilePath: String? = null

var fileOption: LogFileOption = LogFileOption()

@JvmField
val logger: Lazy<*> = lazy { Logger2("BaseSDK", logFilePath, fileOption) }

private val sdkInit: Lazy<*> = lazy { Logger2("BaseSDK.Debug", logFilePath, fileOption) }

/**
 * Create logger instance
 * 
 * @param tag Log tag
 * @return Logger instance
 */
fun createLogger(tag: String): Logger2 {
    return Logger2(tag, logFilePath, fileOption)
}

/**
 * Create SDK logger instance
 * 
 * @param tag Log tag (will be prefixed with "BaseSDK.")
 * @return Logger instance
 */
fun createSdkLogger(tag: String): Logger2 {
    // For example, a tag of "Net" produces a logger tagged "BaseSDK.Net".
    return Logger2("BaseSDK.$tag", logFilePath, fileOption)
}

/**
 * Get default Logger instance
 * 
 * @return Logger instance
 */
fun getLogger(): Logger2 {
    // The lazy value is untyped. A supplier result that is not a Logger2 throws ClassCastException
    // here.
    return logger.value as Logger2
}

/*
 * Logging on a Logger2 instance: the message lambda runs only when the entry is written, and an
 * exception, when given, is logged with it.
 */

fun Logger2.verbose(e: Throwable? = null, message: () -> Any?) {
    if (e == null) Logger2.logAt(this, message, 0) else Logger2.logThrowable(this, e, 0, message)
}

fun Logger2.debug(message: () -> Any?) {
    Logger2.debug(this, message)
}

fun Logger2.info(message: () -> Any?) {
    Logger2.info(this, message)
}

fun Logger2.warn(message: () -> Any?) {
    Logger2.warn(this, message)
}

fun Logger2.error(e: Throwable? = null, priority: Int = 3, message: () -> Any?) {
    if (e == null) Logger2.logAt(this, message, priority) else Logger2.logThrowable(this, e, priority, message)
}
