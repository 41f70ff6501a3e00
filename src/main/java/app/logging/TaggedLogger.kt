package app.logging

import logcore.LoggerBase

/**
 * Logger that carries a fixed tag.
 */
open class TaggedLogger(
    config: LogSettings,
    open val tag: String,
) : LoggerBase(config) {

    companion object {
        @JvmField
        val DEFAULT: DefaultTaggedLogger = run {
            val writers = listOf(LogcatLogger(LogFormat))
            val settings = LogSettings()
            settings.minSeverity = LogDefaults.minSeverity
            settings.writers = writers
            DefaultTaggedLogger(settings, "")
        }
    }
}
