/*
 * Unannotated counterpart of ServiceNode; its SCPDURL field is named scpdURL.
 */
package app.upnp

data class UPnPService(val serviceType: String, val serviceId: String, val scpdURL: String, val controlURL: String, val eventSubURL: String)
