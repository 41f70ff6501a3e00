/*
 * Contract for a callable declaration. It combines the naming, visibility and type-substitution
 * roles with accessors for the dispatch and extension receivers, context receivers, return type,
 * type and value parameters, overridden members, and the original declaration.
 */
package app.reflect;

import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import java.util.Collection;
import java.util.List;

public interface CallableDescriptorBase extends NamedDescriptorBase, VisibleDescriptorBase, TypeContainerBase {

    ReceiverParameterDescriptor getDispatchReceiverParameter();

    KotlinType getReturnType();

    List getTypeParameters();

    Object invokeWith(Invoker visitor);

    CallableDescriptorBase original();

    List contextReceivers();

    ReceiverParameterDescriptor getExtensionReceiverParameter();

    boolean isExtension();

    Collection overriddenDescriptors();

    List valueParameters();
}
