/*
 * Property contract joining the descriptor and marker roles. It adds getter, setter, backing-field
 * and delegate-field access, a default flag, parameters, and substitution through augment.
 */
package app.reflect;

import kotlin.reflect.jvm.internal.impl.descriptors.FieldDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertySetterDescriptor;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;
import java.util.ArrayList;

public interface PropertyAccessorBase extends PropertyDescriptorBase , PropertyMarker {


    PropertyAccessorBase original();

    ArrayList parameters();


    /**
     * Narrows augment from TypeContainerBase so that a substituted copy stays a
     * PropertyAccessorBase.
     */
    PropertyAccessorBase augment(TypeSubstitutor typeSubstitutor);


    boolean isDefault();


    PropertyGetterDescriptor getGetter();


    PropertySetterDescriptor getSetter();


    FieldDescriptor getBackingField();


    FieldDescriptor getDelegateField();
}
