package app.trace

import androidx.tracing.Trace

/** The tracing library's calls that the startup copy makes. */
object TraceSupport {
    @JvmStatic
    fun isEnabled(): Boolean = Trace.isEnabled()

    /** [name] cut to the 127 characters that a trace section's label may hold. */
    @JvmStatic
    fun truncateName(name: String): String = if (name.length <= 127) name else name.substring(0, 127)
}
