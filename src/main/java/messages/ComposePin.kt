package messages

/** The cast view model's log messages, selected by [kind]. */
class ComposePin(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> "Casting stopped"
        3 -> "Wake lock acquired"
        4 -> "Cast view model cleared"
        5 -> "Wake lock released"
        else -> throw IllegalArgumentException("no lambda of kind $kind")
    }
}
