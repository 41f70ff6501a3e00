/*
 * Declares the lookups that the lazy loaders in this package call to read members, parameters and
 * names out of metadata messages. Implementations receive the context and proto message the caller
 * holds.
 */
package app.meta.resolve;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import java.util.ArrayList;
import java.util.List;


public abstract interface MetadataResolver {

    public abstract ArrayList getPackageNames(ClassContext p0);

    /**
     * LazyClassifiers passes its context, owner message, from and to ints and scope here in that
     * order, and getProperties takes the same.
     */
    public abstract List getFunctions(ContextBase p0, MessageLite p1,
        int p2, int p3, AnnotatedCallableKind p4);

    public abstract List getProperties(ContextBase p0, MessageLite p1, int p2, int p3, AnnotatedCallableKind p4);

    public abstract List getNestedClassNames(ContextBase p0, ProtoBuf.Property p1);

    /**
     * LazyMembers calls this when its flag is false and getNestedClasses when true, and calls
     * neither when no context is found.
     */
    public abstract List getConstructors(ContextBase p0, ProtoBuf.Class p1);

    public abstract List getNestedClasses(ContextBase p0, ProtoBuf.Class p1);

    public abstract ArrayList getEnumEntries(ProtoBuf.EnumEntry p0, NameResolver p1);

    /**
     * LazyAnnotations passes its context, payload and index here and to getValueParameters, where
     * a null return makes it fall back to je.v_2.n.
     */
    public abstract List getTypeAliases(ContextBase p0, MessageLite p1,
        int p2);

    public abstract ArrayList getAnnotations(ProtoBuf.Type p0, NameResolver p1);

    public abstract List getValueParameters(ContextBase p0, MessageLite p1,
        int p2);

}
