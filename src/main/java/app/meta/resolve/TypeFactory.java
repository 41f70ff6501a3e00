package app.meta.resolve;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public abstract interface TypeFactory {
    /**
     * Both SimpleType arguments share a type, so swapping them still compiles; keep their order.
     */
    public abstract KotlinType createType(ProtoBuf.Type p0, String p1, SimpleType p2, SimpleType p3);

}
