/*
 * Defers a properties or functions lookup until invoke(). It passes the stored context, owner
 * message, from and to ints and scope unchanged to the resolver's metadata resolver, then passes
 * the result through je.q_2.h1. The context is fixed at construction, and no fallback replaces a
 * null.
 */
package app.meta.resolve;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

public final class LazyClassifiers implements Function0 {
    public final ApiEndpointResolver resolver;
    public final ContextBase context;
    public final MessageLite owner;
    public final int from;
    public final int to;
    public final AnnotatedCallableKind scope;
    public final int kind;

    public LazyClassifiers(ApiEndpointResolver resolver, ContextBase context, MessageLite owner, int from, int to, AnnotatedCallableKind scope, int kind) {
        this.kind = kind;
        this.resolver = resolver;
        this.context = context;
        this.owner = owner;
        this.from = from;
        this.to = to;
        this.scope = scope;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                return je.q_2.h1(resolver.definitions.components.metadataResolver.getProperties(this.context, owner, from, to, scope));
            }
            // Every kind other than 0 lands here, so kind 1 and any unexpected value both fetch
            // functions.
            default: {
                return je.q_2.h1(resolver.definitions.components.metadataResolver.getFunctions(this.context, owner, from, to, scope));
            }
        }
    }
}
