package app.meta.resolve;

import ng.c1_2;

/**
 * kind 0 loads properties and any other kind loads functions, with from, to and scope passed
 * through unchanged.
 */
public final class LazyClassifiers implements xe.a_2 {
    public final ApiEndpointResolver resolver;
    public final ContextBase context;
    public final tg.b_2 owner;
    public final int from;
    public final int to;
    public final c1_2 scope;
    public final int kind;

    public LazyClassifiers(ApiEndpointResolver resolver, ContextBase context, tg.b_2 owner, int from, int to, c1_2 scope, int kind) {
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
        // Uses the context given at construction rather than calling contextFor, and has no
        // je.v_2.n fallback.
        switch (kind) {
            case 0: {
                return je.q_2.h1(resolver.definitions.components.metadataResolver.getProperties(this.context, owner, from, to, scope));
            }
            default: {
                return je.q_2.h1(resolver.definitions.components.metadataResolver.getFunctions(this.context, owner, from, to, scope));
            }
        }
    }
}
