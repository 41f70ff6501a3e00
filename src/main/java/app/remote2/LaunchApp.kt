package app.remote2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Launches an app on the TV: its package, the intent's action, extras, category, class and flags, the store entry
 * to open when it is missing, and the prompt and description for the TV's assistant app.
 */
@Serializable
@SerialName("LaunchApp")
data class LaunchApp(
    val packageName: String,
    val name: String = "",
    val action: String? = null,
    val extra: Map<String, String>? = null,
    val category: String? = null,
    val playStore: String? = null,
    val className: String? = null,
    val flags: List<Int>? = null,
    val prompt: String = "",
    val description: String = "",
) : LazySerializerHolder() {
    /** The app's name as the user sees it. */
    val displayName: String get() = name.ifEmpty { packageName }
}
