/*
 * Base for contexts that carry a name resolver, a type table and a source element, all fixed at
 * construction. Subclasses supply the fully qualified name, which toString prints after the
 * runtime simple class name.
 */
package app.meta.resolve;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable;

public abstract class ContextBase {

    public final NameResolver nameResolver;
    public final TypeTable typeTable;
    public final SourceElement constants;

    public ContextBase(NameResolver nameResolver,
                       TypeTable typeTable,
                       SourceElement constants) {
        this.nameResolver = nameResolver;
        this.typeTable = typeTable;
        this.constants = constants;
    }

    public abstract FqName getFqName();

    @Override
    public final String toString() {
        // For example, a subclass Foo whose getFqName returns a.b prints "Foo: a.b".
        return getClass().getSimpleName() + ": " + getFqName();
    }
}
