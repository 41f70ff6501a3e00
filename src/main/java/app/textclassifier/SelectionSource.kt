package app.textclassifier

/** Compose's offset provider for a selection handle: the handle's position as a packed Offset. */
fun interface SelectionSource {
    fun position(): Long
}
