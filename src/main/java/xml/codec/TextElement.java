/*
 * Element decoder whose text comes straight from the input reader, passing all construction
 * arguments unchanged to ElementDecoder.
 */
package xml.codec;

import markup.XmlNamespaceContext;
import nodes.ElementDescriptor;
import nodes.PolyInfo;
import kotlinx.serialization.KSerializer;

public final class TextElement extends ElementDecoder {
    public TextElement(XmlDecoder parent, KSerializer serializer, ElementDescriptor descriptor, XmlNamespaceContext namespaceContext, PolyInfo polyInfo) {
        super(parent, serializer, descriptor, namespaceContext, polyInfo);
    }

    /**
     * Returns whatever text the reader holds at its current position, with no trimming or
     * conversion.
     */
    @Override public String text() {
        return input.reader.getText();
    }
}
