package app.meta.resolve;

import java.util.List;

import ng.j0_2;

/**
 * Deferred lookup of nested classes when flag is true, constructors when it is false.
 */
public final class LazyMembers implements xe.a_2 {
    public final ApiEndpointResolver resolver;
    public final j0_2 owner;
    public final boolean flag;

    public LazyMembers(ApiEndpointResolver resolver, boolean flag, j0_2 owner) {
        this.resolver = resolver;
        this.flag = flag;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        List list;
        ApiEndpointResolver resolver = this.resolver;
        DpadCodeFileDefinitionsCompanion resolver2 = resolver.definitions;
        of.k_2 declaration = resolver2.declaration;
        MetadataResolver metadataResolver = resolver2.components.metadataResolver;
        // contextFor may return null; the resolver is then skipped.
        ContextBase KotlinTypeAliasContext = resolver.contextFor(declaration);
        List list2 = null;
        if (KotlinTypeAliasContext != null) {
            j0_2 tVar = this.owner;
            if (this.flag) {
                // Both branches pass the resolver's list through je.q_2.h1 before returning it.
                list = je.q_2.h1(metadataResolver.getNestedClasses(KotlinTypeAliasContext, tVar));
            } else {
                list = je.q_2.h1(metadataResolver.getConstructors(KotlinTypeAliasContext, tVar));
            }
            list2 = list;
        }
        // A missing context or a null result both fall back to je.v_2.n, so invoke() does not
        // return null.
        if (list2 == null) {
            list2 = je.v_2.n;
        }
        return list2;
    }
}
