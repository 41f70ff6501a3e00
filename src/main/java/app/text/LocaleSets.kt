package app.text

/** A string template's concatenation, as R8 outlined it. */
object LocaleSets {
    @JvmStatic
    fun concatWithSuffix(prefix: String, text: String?, suffix: String) = prefix + text + suffix
}
