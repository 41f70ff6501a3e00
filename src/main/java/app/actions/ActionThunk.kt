package app.actions

/** Log messages over two values that R8 merged into one class, selected by [kind]: (1) an NSD resolve that failed. */
class ActionThunk(private val first: Any?, private val second: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> "NSD resolve failed: $first, error $second"
        else -> throw IllegalArgumentException("no lambda of kind $kind")
    }
}
