package main

/** Log messages over a list that R8 merged into one class, selected by [kind]: (8) the TV services that NSD found. */
class ListMessages(private val list: List<*>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        8 -> "NSD devices updated: $list"
        else -> throw IllegalArgumentException("no lambda of kind $kind")
    }
}
