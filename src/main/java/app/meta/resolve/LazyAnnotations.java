/*
 * Defers one of three lookups until invoke() runs, chosen by kind. Kind 0 reads type aliases and
 * kind 1 reads value parameters through the owner's metadata resolver. Any other kind picks the
 * qualifier entry for one element of a list. The fields fix what invoke() reads, and nothing is
 * cached, so each call repeats the lookup.
 */
package app.meta.resolve;

import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import java.util.ArrayList;
import java.util.List;

public final class LazyAnnotations implements Function0 {
    public final int kind;

    public final Object owner;
    public final Object payload;
    public final int index;

    @Override
    public final Object invoke()
    {
        List list;
        // Kinds 0 and 1 need an ApiEndpointResolver owner and a MessageLite payload, and every
        // other kind needs an a6.c_2 owner and an ArrayList payload; a mismatch throws
        // ClassCastException in invoke(), not at construction.
        switch (this.kind) {
            case 0: {
                ApiEndpointResolver owner = (ApiEndpointResolver) this.owner;
                MessageLite member = (MessageLite) this.payload;
                DpadCodeFileDefinitionsCompanion dpadCodeFileDefinitionsCompanion = owner.definitions;
                // With no context for the declaration the metadata resolver is not called, and the
                // result falls back below.
                ContextBase KotlinTypeAliasContext = owner.contextFor(dpadCodeFileDefinitionsCompanion.declaration);
                if (KotlinTypeAliasContext != null) {
                    MetadataResolver metadataResolver = dpadCodeFileDefinitionsCompanion.components.metadataResolver;
                    int i = this.index;
                    list = je.q_2.h1(metadataResolver.getTypeAliases(KotlinTypeAliasContext, member, i));
                } else {
                    list = null;
                }
                // Covers both a missing context and a null from je.q_2.h1, so callers get je.v_2.n
                // instead of null.
                if (list == null) {
                    list = je.v_2.n;
                }
                return list;
            }
            case 1: {
                ApiEndpointResolver owner = (ApiEndpointResolver) this.owner;
                MessageLite borrowedDs = (MessageLite) this.payload;
                DpadCodeFileDefinitionsCompanion dpadCodeFileDefinitionsCompanion = owner.definitions;
                ContextBase KotlinTypeAliasContext = owner.contextFor(dpadCodeFileDefinitionsCompanion.declaration);
                if (KotlinTypeAliasContext != null) {
                    MetadataResolver metadataResolver = dpadCodeFileDefinitionsCompanion.components.metadataResolver;
                    int i = this.index;
                    list = metadataResolver.getValueParameters(KotlinTypeAliasContext, borrowedDs, i);
                } else {
                    list = null;
                }
                // Here a null returned by getValueParameters itself also ends in je.v_2.n.
                if (list == null) {
                    list = je.v_2.n;
                }
                return list;
            }
        }
        a6.c_2 context = (a6.c_2) this.owner;
        // ArrayList.get throws IndexOutOfBoundsException when index is not below the payload's
        // size.
        kg.b_2 it = (kg.b_2) ((ArrayList) this.payload).get(this.index);
        boolean absent = it.c == null;
        AnnotationQualifierApplicabilityType elementType = (AnnotationQualifierApplicabilityType) context.e;
        boolean bounds = elementType == AnnotationQualifierApplicabilityType.TYPE_PARAMETER_BOUNDS;
        // Example: with it.c null, context.e is used as is; with it.c set and context.e equal to
        // TYPE_PARAMETER_BOUNDS, bounds is kept; with it.c set and any other type, TYPE_USE is
        // used.
        AnnotationQualifierApplicabilityType targetType = (absent || bounds) ? elementType : AnnotationQualifierApplicabilityType.TYPE_USE;
        cg.u_2 qualifiers = it.b;
        // A null it.b makes the result null rather than any fallback value.
        return qualifiers != null ? qualifiers.a.get(targetType) : null;
    }

    /**
     * Argument order differs from field order: index comes first and kind second.
     */
    public LazyAnnotations(int index, int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.index = index;
    }

}
