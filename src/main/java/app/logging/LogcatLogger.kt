/*
 * Sends Kermit log calls to the android.util.Log method matching their severity, passing the
 * throwable when there is one. Whenever Logcat throws, the call goes to a ConsoleLogger instead.
 */
package app.logging

import co.touchlab.kermit.DefaultFormatter
import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Severity

import android.util.Log

/**
 * Logger that writes to Logcat and falls back to the console when that fails.
 */
class LogcatLogger(
    @Suppress("UNUSED_PARAMETER") format: DefaultFormatter
) : LogWriter() {
    val fallbackLogger = ConsoleLogger()

    override fun log(severity: Severity, message: String, tag: String, throwable: Throwable?) {
        try {
            if (throwable != null) {
                when (severity) {
                    Severity.Verbose -> Log.v(tag, message, throwable)
                    Severity.Debug -> Log.d(tag, message, throwable)
                    Severity.Info -> Log.i(tag, message, throwable)
                    Severity.Warn -> Log.w(tag, message, throwable)
                    Severity.Error -> Log.e(tag, message, throwable)
                    // The Assert level goes through Log.println, which takes no throwable, so the
                    // stack trace text is appended to the message on its own line.
                    Severity.Assert -> Log.println(Log.ASSERT, tag, "$message\n${Log.getStackTraceString(throwable)}")
                }
            } else {
                when (severity) {
                    Severity.Verbose -> Log.v(tag, message)
                    Severity.Debug -> Log.d(tag, message)
                    Severity.Info -> Log.i(tag, message)
                    Severity.Warn -> Log.w(tag, message)
                    Severity.Error -> Log.e(tag, message)
                    Severity.Assert -> Log.println(Log.ASSERT, tag, message)
                }
            }
        } catch (exception: Exception) {
            // Any exception from a Log call repeats the same entry on the console instead, so the
            // message is not lost.
            fallbackLogger.log(severity, message, tag, throwable)
        }
    }
}
