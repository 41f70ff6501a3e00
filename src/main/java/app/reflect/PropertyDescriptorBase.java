/*
 * Property contract adding a copy method that takes a new owner, modality and visibility, plus a
 * kind index and a writable set of overridden descriptors.
 */
package app.reflect;

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;
import java.util.Collection;

public interface PropertyDescriptorBase extends CallableDescriptorBase, DeclarationMarker {

    PropertyDescriptorBase original();

    PropertyDescriptorBase newCopyWith(ClassDescriptorBase owner, AiResponse modality, DescriptorVisibility visibility);

    int kindIndex();

    @Override
    Collection overriddenDescriptors();

    void setOverriddenDescriptors(Collection descriptors);
}
