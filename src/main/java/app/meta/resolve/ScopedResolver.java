package app.meta.resolve;

import ng.j0_2;

public abstract interface ScopedResolver extends MetadataResolver {
    /**
     * Both methods take the same arguments; implementers must also supply every MetadataResolver
     * lookup.
     */
    public abstract Object resolveScope(ContextBase context, j0_2 proto, jh.y_2 type);

    public abstract Object resolveFunction(ContextBase context, j0_2 proto, jh.y_2 type);

}
