@file:Suppress("ClassName")

package numeric

/** The app's text helpers under the name that R8 gave them. */
object m_2 {
    /** The JSON object in a model's answer: from its first "{" to its last "}", without the text around it. */
    fun o0(text: String): String {
        val start = text.indexOf('{')
        val end = text.lastIndexOf('}')
        return if (start >= 0 && end > start) text.substring(start, end + 1) else text.trim()
    }
}
