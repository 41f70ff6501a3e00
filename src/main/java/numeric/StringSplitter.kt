package numeric

import java.io.File

/** Paths as text. */
object StringSplitter {
    /** [path] relative to [base], with forward slashes. */
    @JvmStatic
    fun join(path: String, base: String): String = File(path).relativeTo(File(base)).invariantSeparatorsPath

    /** The first [count] characters of [text]. */
    @JvmStatic
    fun take(count: Int, text: String): String = text.take(count)
}
