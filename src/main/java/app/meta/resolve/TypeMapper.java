/*
 * Maps a ClassId to a ResolvedClass through one abstract method.
 */
package app.meta.resolve;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
public abstract interface TypeMapper {
    public abstract ResolvedClass mapType(ClassId p0);

}
