/*
 * Plain icon value mirroring IconNode's five fields without any annotations.
 */
package app.upnp

data class UPnPIcon(val mimetype: String, val width: Int, val height: Int, val depth: Int, val url: String)
