package main

/**
 * Log messages over a list that R8 merged into one class, selected by [kind]: (8) the TV services that NSD found, in
 * the words of the merged app/cast/FileListLogger that stays out.
 */
class ListMessages(private val list: List<*>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        8 -> " newly discovered devices includes: $list"
        else -> throw IllegalArgumentException("no lambda of kind $kind")
    }
}
