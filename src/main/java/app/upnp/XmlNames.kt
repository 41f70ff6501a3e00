package app.upnp

import nl.adaptivity.xmlutil.serialization.XmlElement

/** A device's icon in its description, as [DeviceNode] names [IconNode]. */
typealias DeviceIcon = IconNode

/** Marks a description field that is read from a child element, not an attribute. */
typealias ElementInfo = XmlElement

/** The [ElementInfo] mark as the hand-written serializers attach it to their descriptors. */
fun ElementOptions() = XmlElement(true)
