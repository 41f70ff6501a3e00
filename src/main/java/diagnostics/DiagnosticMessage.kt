package diagnostics

/** Diagnostic log messages, selected by [kind]. */
class DiagnosticMessage(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        6 -> "Could not read the network interfaces' addresses"
        else -> throw IllegalArgumentException("no lambda of kind $kind")
    }
}
