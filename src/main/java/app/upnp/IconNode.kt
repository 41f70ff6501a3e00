/*
 * Serializable icon record whose five fields are each tagged with ElementInfo.
 */
package app.upnp

import kotlinx.serialization.Serializable

@Serializable
data class IconNode(@ElementInfo val mimetype: String, @ElementInfo val width: Int, @ElementInfo val height: Int, @ElementInfo val depth: Int, @ElementInfo val url: String)
