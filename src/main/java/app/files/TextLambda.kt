package app.files

/** Log texts that R8 merged into one class, selected by [kind]: (20) the loading of an album file's preview. */
class TextLambda(private val text: String, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        20 -> "album preview: $text"
        else -> throw IllegalArgumentException("no lambda of kind $kind")
    }
}
