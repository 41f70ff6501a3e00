/*
 * A Kermit BaseLogger that keeps a fixed tag alongside its config.
 */
package app.logging

import co.touchlab.kermit.BaseLogger
import co.touchlab.kermit.Severity
import co.touchlab.kermit.DefaultFormatter
import co.touchlab.kermit.LoggerConfig
import co.touchlab.kermit.mutableLoggerConfigInit

/**
 * Logger that carries a fixed tag.
 */
open class TaggedLogger(
    config: LoggerConfig,
    open val tag: String,
) : BaseLogger(config) {

    /**
     * DEFAULT logs every severity from Verbose up, only to Logcat, with an empty tag.
     */
    companion object {
        @JvmField
        val DEFAULT: TaggedLogger = run {
            val writers = listOf(LogcatLogger(DefaultFormatter))
            val settings = mutableLoggerConfigInit(writers)
            settings.minSeverity = Severity.Verbose
            settings.logWriterList = writers
            TaggedLogger(settings, "")
        }
    }
}
