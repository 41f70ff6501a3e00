/*
 * Prints each log line to standard output as severity, an optional tag in parentheses and the
 * message, then prints any throwable's stack trace. For example, Warn with tag Net and message
 * timeout prints "Warn: (Net) timeout".
 */
package app.logging

import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Severity

class ConsoleLogger : LogWriter() {
    override fun log(severity: Severity, message: String, tag: String, throwable: Throwable?) {
        val logString = StringBuilder()
            .append("$severity:")
            .append(" ")
            .apply {
                if (tag.isNotEmpty()) {
                    append("($tag)")
                    append(" ")
                }
            }
            .append(message)
            .toString()

        println(logString)
        throwable?.printStackTrace()
    }
}
