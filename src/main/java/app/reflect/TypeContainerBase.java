/*
 * augment maps a TypeSubstitutor to a NamedDescriptorBase, and subtypes such as
 * PropertyAccessorBase narrow the return type.
 */
package app.reflect;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

public interface TypeContainerBase {

    NamedDescriptorBase augment(TypeSubstitutor substitutor);
}
