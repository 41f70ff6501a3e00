package app.log

import app.core.IndexedSupplier

/**
 * These globals are read each time a logger is created. A logger built before they are assigned
 * keeps a null path and the option values current at that moment.
 */
var logFilePath: String? = null

var fileOption: LogFileOption = LogFileOption()

@JvmField
val logger: Lazy<*> = lazy(IndexedSupplier(27))

private val sdkInit: Lazy<*> = lazy(IndexedSupplier(28))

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
