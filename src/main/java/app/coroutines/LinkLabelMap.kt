/*
 * Maps link labels to values without regard to case, by lowercasing on both store and lookup; an
 * absent label or a stored null reads back as an empty string.
 */
package app.coroutines

class LinkLabelMap {
    val links = LinkedHashMap<String, String?>()

    fun lookup(label: String): String {
        val lowerCaseLabel = label.lowercase()

        return links[lowerCaseLabel] ?: ""
    }

    fun store(label: String, value: String?) {
        val lowerCaseLabel = label.lowercase()

        links[lowerCaseLabel] = value
    }
}
