package app.logging

import android.util.Log

/**
 * Logger that writes to Logcat and falls back to the console when that fails.
 */
class LogcatLogger(
    @Suppress("UNUSED_PARAMETER") format: LogFormat
) : LogOutput() {
    /**
     * Created once per logger and used only when a Logcat call throws.
     */
    val fallbackLogger = ConsoleLogger()

    override fun log(severity: LogSeverity, message: String, tag: String, throwable: Throwable?) {
        try {
            if (throwable != null) {
                when (severity) {
                    LogSeverity.VERBOSE -> Log.v(tag, message, throwable)
                    LogSeverity.DEBUG -> Log.d(tag, message, throwable)
                    LogSeverity.INFO -> Log.i(tag, message, throwable)
                    LogSeverity.WARNING -> Log.w(tag, message, throwable)
                    LogSeverity.ERROR -> Log.e(tag, message, throwable)
                    // Log.println takes no throwable, so the stack trace is appended to the
                    // message as text.
                    LogSeverity.WTF -> Log.println(Log.ASSERT, tag, "$message\n${Log.getStackTraceString(throwable)}")
                }
            } else {
                when (severity) {
                    LogSeverity.VERBOSE -> Log.v(tag, message)
                    LogSeverity.DEBUG -> Log.d(tag, message)
                    LogSeverity.INFO -> Log.i(tag, message)
                    LogSeverity.WARNING -> Log.w(tag, message)
                    LogSeverity.ERROR -> Log.e(tag, message)
                    LogSeverity.WTF -> Log.println(Log.ASSERT, tag, message)
                }
            }
        } catch (exception: Exception) {
            // Any exception from the Log calls, such as where android.util.Log is unavailable,
            // sends the same entry to the console instead.
            fallbackLogger.log(severity, message, tag, throwable)
        }
    }
}
