package nodes

import descriptor.SerialDescriptor
import markup.XmlInputContext
import xml.codec.CursorAnchor

/** xmlutil's descriptor nodes, element tags and options, under the names that R8 gave them. */
interface DescriptorNode
interface ElementNode
interface ElementTag
interface NodeOptions
interface SerialTypeInfo
interface ElementDescriptor
interface PolyInfo

/** The context that a deferred [xml.codec.ContextFactory] builds from its three values. */
class NodeContext(val config: CursorAnchor, val serializers: SerialDescriptor, val source: XmlInputContext)
