package io.ktor.client.engine.okhttp

/** Log messages over one value that R8 merged into one class, selected by [kind]: (26) an NSD service lost. */
class ServiceLostThunk(private val kind: Int, private val value: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        26 -> "NSD service lost: $value"
        else -> throw IllegalArgumentException("no lambda of kind $kind")
    }
}
