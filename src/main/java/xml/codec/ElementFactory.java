/*
 * Abstract contract for building descriptor nodes, elements and node contexts for the XML codec,
 * plus a decode hook. withDefaults returns another ElementFactory, so callers can switch to that
 * factory before building anything.
 */
package xml.codec;

import descriptor.SerialDescriptor;
import function.Invokable;
import markup.XmlInputContext;
import nodes.DescriptorNode;
import nodes.ElementNode;
import nodes.ElementTag;
import nodes.NodeContext;
import nodes.NodeOptions;
import nodes.SerialTypeInfo;
import serialization.SerializerInfo;

public abstract class ElementFactory {
    public abstract ElementFactory withDefaults();

    public abstract ElementNode createElement(SerialEnvironment env, SerialTypeInfo serializer, SerialTypeInfo descriptor, ElementTag tag);
    public abstract Object decode(io.ktor.server.http.content.e env);

    public abstract DescriptorNode createNode(SerializerInfo env, SerialTypeInfo elemSerializer, SerialTypeInfo parent, boolean isOutput, NodeOptions polyInfo);
    /**
     * The Invokable parameter is satisfied by types such as ContextFactory, which produces a
     * NodeContext when invoked.
     */
    public abstract NodeContext createFactory(XmlInputContext env, SerialDescriptor descriptor, Invokable baseOutputType);
}
