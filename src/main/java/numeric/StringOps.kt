package numeric

/** Kotlin's String.replace, as Java calls it. */
object StringOps {
    @JvmStatic
    fun replace(text: String, old: String, new: String, ignoreCase: Boolean) = text.replace(old, new, ignoreCase)
}
