/*
 * Visitor contract with one method per descriptor kind. Each method receives the descriptor and a
 * caller-chosen data object and returns an Object. It pairs with DescriptorBase.accept, which
 * takes the same visitor and data, so implementers decide both the traversal result and how data
 * flows through it.
 */
package app.reflect;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertySetterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;

public interface DescriptorVisitorMethods {

   Object visitConstructor(ConstructorDescriptor descriptor, Object data);
   Object visitModule(ModuleDescriptor descriptor, Object data);
   Object visitClassDescriptor(ClassDescriptor descriptor, Object data);
   Object visitTypeAlias(TypeAliasDescriptor descriptor, Object data);
   Object visitReceiver(ReceiverParameterDescriptor descriptor, Object data);
   Object visitFunction(FunctionDescriptor descriptor, Object data);
   /**
    * Unlike its neighbours, visitPackage takes the app's own ApiEndpointResolver type rather than
    * a library descriptor.
    */
   Object visitPackage(ApiEndpointResolver descriptor, Object data);
   Object visitValueParameter(ValueParameterDescriptor descriptor, Object data);
   Object visitTypeParameter(TypeParameterDescriptor descriptor, Object data);
   Object visitPropertyGetter(PropertyGetterDescriptor descriptor, Object data);
   Object visitPropertySetter(PropertySetterDescriptor descriptor, Object data);
   Object visitProperty(PropertyDescriptor descriptor, Object data);
   /**
    * The argument order is reversed here, with data first and the descriptor second, so calls
    * written by analogy with the other methods will not compile.
    */
   Object visitPackageFragment(Object data, PackageFragmentDescriptor descriptor);

}
