/*
 * Holds the name, device id, url and token handed to a tracker's handle.
 */
package app.analytics2

data class TrackerConfig(
    internal val name: String,
    val deviceId: String?,
    internal val url: String,
    internal val token: String
)
