/*
 * Extends MetadataResolver with two lookups that each take a context, a class message and a
 * KotlinType and return an untyped Object.
 */
package app.meta.resolve;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

public abstract interface ScopedResolver extends MetadataResolver {
    public abstract Object resolveScope(ContextBase context, ProtoBuf.Class proto, KotlinType type);

    public abstract Object resolveFunction(ContextBase context, ProtoBuf.Class proto, KotlinType type);

}
