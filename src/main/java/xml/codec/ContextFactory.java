/*
 * Deferred factory that, when invoked, builds a new NodeContext from the configuration, serializer
 * descriptor and input source captured at construction, so each call yields a separate context.
 */
package xml.codec;

import descriptor.SerialDescriptor;
import function.Invokable;
import markup.XmlInputContext;
import nodes.NodeContext;

public final class ContextFactory implements Invokable {
    @Override public Object invoke() {
        // Both branches construct the same context, so the stored kind value does not change the
        // result.
        switch(kind) {
        case 0: return new NodeContext(config, serializers, source);
        default: return new NodeContext(config, serializers, source);
        }
    }

    public final CursorAnchor config;
    public final SerialDescriptor serializers;
    public final XmlInputContext source;
    public final int kind;

    public ContextFactory(CursorAnchor config, SerialDescriptor serializers, XmlInputContext source, int kind) {
        super();
        this.kind = kind;
        this.config = config;
        this.serializers = serializers;
        this.source = source;
    }
}
