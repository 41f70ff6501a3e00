/*
 * Sends messages to a tagged console logger and to an optional rotating file logger shared by all
 * instances through FileLoggerHolder. Every level method funnels into logAt or logThrowable. These
 * map priority 0 to 3 onto Verbose, Info, Warn and Error and drop negative priorities. Each
 * message goes to the console unless settings.fileOnly is set or it is below the console's minimum
 * severity. It also goes to the file logger if one exists, whatever its severity.
 */
package app.log

import app.logging.TaggedLogger
import co.touchlab.kermit.Severity as LogLevel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.withLock
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * settings' maxSize and maxFiles only matter when this instance is the first to create the shared
 * file logger; later instances reuse it with its original path and limits.
 */
class Logger2(val tag: String, logFilePath: String?, settings: LogFileOption) {
    val settings: LogFileOption
    val fileLogger: RotatingFileLogger?
    val logger: TaggedLogger = TaggedLogger(TaggedLogger.DEFAULT.config, tag)

    init {
        val fileLogger = if (logFilePath != null) {
            try {
                val maxSize = settings.maxSize
                val maxFiles = settings.maxFiles
                // The outer check skips the lock once a logger exists; the check inside the lock
                // makes sure only one caller creates it. runBlocking blocks the constructing
                // thread while waiting.
                if (FileLoggerHolder.fileLogger == null) {
                    runBlocking {
                        FileLoggerHolder.lock.withLock {
                            if (FileLoggerHolder.fileLogger == null) {
                                val created = RotatingFileLogger(logFilePath, maxSize, maxFiles)
                                created.initialize()
                                FileLoggerHolder.fileLogger = created
                            }
                        }
                    }
                }
                // Any exception from creating or initializing the shared logger leaves this
                // instance with no file logger, so it logs to the console only.
                FileLoggerHolder.fileLogger!!
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        this.fileLogger = fileLogger
        this.settings = settings
    }

    companion object {
        @JvmStatic
        fun verbose(logger: Logger2, message: () -> Any?) {
            logAt(logger, message, 0)
        }

        fun logAt(logger: Logger2, message: () -> Any?, priority: Int) {
            5.toDuration(DurationUnit.SECONDS)
            // A negative priority logs nothing anywhere.
            if (priority >= 0) {
                val level = when (priority) {
                    0 -> LogLevel.Verbose
                    1 -> LogLevel.Info
                    2 -> LogLevel.Warn
                    3 -> LogLevel.Error
                    else -> LogLevel.Info
                }
                // Since the literal is empty, tag is always logger.tag and currentLogger is always
                // logger.logger.
                val tag = if ("".length == 0) logger.tag else ""
                val currentLogger = if ("".length > 0 && "" != logger.tag) TaggedLogger(TaggedLogger.DEFAULT.config, tag) else logger.logger
                if (!logger.settings.fileOnly) {
                    val loggerTag = currentLogger.tag
                    // e.g. priority 0 with a console minimum of Info skips the console but still
                    // writes the line to the file.
                    if (currentLogger.config.minSeverity <= level) {
                        currentLogger.processLog(level, loggerTag, null, message.invoke().toString())
                    }
                }
                // The message lambda is invoked again here, so it runs up to twice per call.
                logger.fileLogger?.log(level, message.invoke().toString(), tag, null)
            }
        }

        fun error(logger: Logger2, message: () -> Any?) {
            logAt(logger, message, 3)
        }

        /** Logs [message] about [e] at [priority]. */
        fun error(logger: Logger2, e: Throwable, priority: Int, message: () -> Any?) = logThrowable(logger, e, priority, message)

        fun warn(logger: Logger2, message: () -> Any?) {
            logAt(logger, message, 2)
        }

        /**
         * There is no Debug mapping: debug, log and verboseLazy all log at Verbose.
         */
        fun debug(logger: Logger2, message: () -> Any?) {
            logAt(logger, message, 0)
        }

        fun log(logger: Logger2, message: () -> Any?) {
            logAt(logger, message, 0)
        }

        fun verboseLazy(logger: Logger2, message: () -> Any?) {
            logAt(logger, message, 0)
        }

        fun info(logger: Logger2, message: () -> Any?) {
            logAt(logger, message, 1)
        }

        fun logThrowable(logger: Logger2, e: Throwable, priority: Int, message: (() -> Any?)?) {
            if (priority >= 0) {
                val level = when (priority) {
                    0 -> LogLevel.Verbose
                    1 -> LogLevel.Info
                    2 -> LogLevel.Warn
                    3 -> LogLevel.Error
                    else -> LogLevel.Info
                }
                val tag = if ("".length == 0) logger.tag else ""
                val currentLogger = if ("".length > 0 && "" != logger.tag) TaggedLogger(TaggedLogger.DEFAULT.config, tag) else logger.logger
                // Text falls back from the lambda's result to the exception message, then its
                // class name. e.g. no lambda and an IllegalStateException without a message gives
                // IllegalStateException. The lambda runs once here, unlike logAt.
                val text = message?.invoke()?.toString() ?: e.message ?: e::class.simpleName ?: "UnknownException"
                if (!logger.settings.fileOnly) {
                    val loggerTag = currentLogger.tag
                    if (currentLogger.config.minSeverity <= level) {
                        currentLogger.processLog(level, loggerTag, e, text)
                    }
                }
                logger.fileLogger?.log(level, text, tag, e)
            }
        }
    }

    fun verbose(message: () -> Any?) = logAt(this, message, 0)

    fun verboseLazy(message: () -> Any?) = logAt(this, message, 0)


    fun info(message: () -> Any?) = logAt(this, message, 1)

    fun warn(message: () -> Any?) = logAt(this, message, 2)

    fun error(message: () -> Any?) = logAt(this, message, 3)

    fun logThrowable(e: Throwable, priority: Int, message: () -> Any?) = logThrowable(this, e, priority, message)

    fun logException(e: Throwable, priority: Int, message: () -> Any?) = logThrowable(this, e, priority, message)

    /**
     * Priorities above 3 log at Info; negative ones log nothing.
     */
    fun log(message: () -> Any?, priority: Int) = logAt(this, message, priority)

    fun error(e: Throwable, priority: Int, message: () -> Any?) = logThrowable(this, e, priority, message)

    fun debug(message: () -> Any?) = logAt(this, message, 0)

    /**
     * Uses logThrowable only when an exception is given, so its stack trace reaches both outputs;
     * otherwise a plain Warn line.
     */
    fun warn(e: Exception?, message: () -> Any?) {
        if (e != null) {
            logThrowable(this, e, 2, message)
        } else {
            logAt(this, message, 2)
        }
    }

    /** [warn] with an optional exception, as the settings' click actions call it. */
    fun report(e: Exception?, message: () -> Any?) = warn(e, message)
}
