/*
 * Serializable service record whose five string properties, SCPDURL among them, each carry
 * ElementInfo.
 */
package app.upnp

import kotlinx.serialization.Serializable

@Serializable
data class ServiceNode(@ElementInfo val serviceType: String, @ElementInfo val serviceId: String, @ElementInfo val SCPDURL: String, @ElementInfo val controlURL: String, @ElementInfo val eventSubURL: String)
