/*
 * Defers loading either the nested classes or the constructors of one ProtoBuf.Class until
 * invoke(), chosen by flag. Each call finds a context for the resolver's declaration, asks the
 * metadata resolver, and passes the list through je.q_2.h1. It returns je.v_2.n when no list
 * results, and nothing is cached between calls.
 */
package app.meta.resolve;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import java.util.List;


public final class LazyMembers implements Function0 {
    public final ApiEndpointResolver resolver;
    public final ProtoBuf.Class owner;
    public final boolean flag;

    public LazyMembers(ApiEndpointResolver resolver, boolean flag, ProtoBuf.Class owner) {
        this.resolver = resolver;
        this.flag = flag;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        List list;
        ApiEndpointResolver resolver = this.resolver;
        DpadCodeFileDefinitionsCompanion resolver2 = resolver.definitions;
        DeclarationDescriptor declaration = resolver2.declaration;
        MetadataResolver metadataResolver = resolver2.components.metadataResolver;
        // contextFor may return null; then neither lookup runs and list2 stays null.
        ContextBase KotlinTypeAliasContext = resolver.contextFor(declaration);
        List list2 = null;
        if (KotlinTypeAliasContext != null) {
            ProtoBuf.Class tVar = this.owner;
            // True fetches nested classes and false fetches constructors; note the constructor
            // takes flag before owner.
            if (this.flag) {
                list = je.q_2.h1(metadataResolver.getNestedClasses(KotlinTypeAliasContext, tVar));
            } else {
                list = je.q_2.h1(metadataResolver.getConstructors(KotlinTypeAliasContext, tVar));
            }
            list2 = list;
        }
        if (list2 == null) {
            list2 = je.v_2.n;
        }
        return list2;
    }
}
