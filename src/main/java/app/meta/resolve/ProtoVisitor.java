/*
 * Declares two visits, one for a class descriptor with an ArrayList and one for a property
 * descriptor, and carries a constant IdValue built with 7.
 */
package app.meta.resolve;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import java.util.ArrayList;

public abstract interface ProtoVisitor {
    public final static IdValue ID = new IdValue(7);

    public abstract void visitClass(ClassDescriptor descriptor, ArrayList arrayList);

    public abstract void visitProperty(PropertyDescriptor descriptor);
}
