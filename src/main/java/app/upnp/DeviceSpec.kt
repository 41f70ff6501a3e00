/*
 * Models the root of a device description document: a spec version, an optional base URL and the
 * top-level DeviceNode. DeviceSpecSerializer decodes these and passes its seen-element mask to the
 * checking constructor.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.upnp

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable(with = DeviceSpecSerializer::class)
@XmlSerialName("root", "urn:schemas-upnp-org:device-1-0", "")
data class DeviceSpec(
    @XmlSerialName("specVersion") val specVersion: SpecVersion,
    val URLBase: String?,
    @XmlSerialName("device") val device: DeviceNode
) {
    /** Used by [DeviceSpecSerializer]; all three elements must have been seen, checked before anything else. */
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, specVersion: SpecVersion?, URLBase: String?, device: DeviceNode?) : this(
        specVersion.also {
            // The check sits inside the first argument, so it runs before the `!!` on specVersion
            // and device and turns an absent element into a missing-field error rather than a
            // NullPointerException; 7 covers bits 0–2, URLBase included.
            if (7 != (seen and 7)) {
                throwMissingFieldException(seen, 7, DeviceSpecSerializer.descriptor)
            }
        }!!,
        URLBase,
        device!!
    )

    companion object {
    }
}
