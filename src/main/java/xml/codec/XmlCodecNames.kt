package xml.codec

import kotlinx.serialization.KSerializer
import markup.XmlNamespaceContext
import nl.adaptivity.xmlutil.XmlReader
import nodes.ElementDescriptor
import nodes.PolyInfo

/** The settings that a node context is made with, under the name that R8 gave them. */
interface CursorAnchor

/** xmlutil's decoder over its reader. */
open class XmlDecoder(@JvmField val reader: XmlReader)

/** An element's decoder: it reads from its parent's input, and [text] is the element's value. */
abstract class ElementDecoder(
    parent: XmlDecoder,
    val serializer: KSerializer<*>,
    val descriptor: ElementDescriptor,
    val namespaceContext: XmlNamespaceContext,
    val polyInfo: PolyInfo,
) {
    @JvmField val input = parent

    abstract fun text(): String
}
