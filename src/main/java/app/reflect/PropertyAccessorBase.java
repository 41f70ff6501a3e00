package app.reflect;

import app.descriptors.BackingFieldDescriptor;
import app.descriptors.PropertyGetterDescriptor;
import app.descriptors.PropertySetterDescriptor;
import app.types.TypeSubstitutor;
import java.util.ArrayList;

public interface PropertyAccessorBase extends PropertyDescriptorBase , PropertyMarker {


    /**
     * Narrows original below PropertyDescriptorBase, so accessors return an accessor type.
     */
    PropertyAccessorBase original();

    ArrayList parameters();


    /**
     * Overrides augment from TypeContainerBase with a narrower accessor return type.
     */
    PropertyAccessorBase augment(TypeSubstitutor typeSubstitutor);


    boolean isDefault();


    PropertyGetterDescriptor getGetter();


    PropertySetterDescriptor getSetter();


    BackingFieldDescriptor getBackingField();


    BackingFieldDescriptor getDelegateField();
}
