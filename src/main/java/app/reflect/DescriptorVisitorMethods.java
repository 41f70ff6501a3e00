package app.reflect;

import app.descriptors.ClassDescriptor;
import app.descriptors.ConstructorDescriptor;
import app.descriptors.FunctionDescriptor;
import app.descriptors.ModuleDescriptor;
import app.descriptors.PackageFragmentDescriptor;
import app.descriptors.PropertyDescriptor;
import app.descriptors.PropertyGetterDescriptor;
import app.descriptors.PropertySetterDescriptor;
import app.descriptors.ReceiverParameterDescriptor;
import app.descriptors.TypeAliasDescriptor;
import app.descriptors.TypeParameterDescriptor;
import app.descriptors.ValueParameterDescriptor;

/**
 * One method per descriptor kind. Each takes a caller-supplied value and returns an Object.
 */
public interface DescriptorVisitorMethods {

   Object visitConstructor(ConstructorDescriptor descriptor, Object data);
   Object visitModule(ModuleDescriptor descriptor, Object data);
   Object visitClassDescriptor(ClassDescriptor descriptor, Object data);
   Object visitTypeAlias(TypeAliasDescriptor descriptor, Object data);
   Object visitReceiver(ReceiverParameterDescriptor descriptor, Object data);
   Object visitFunction(FunctionDescriptor descriptor, Object data);
   /**
    * Packages arrive as ApiEndpointResolver, not as a type from the descriptors package.
    */
   Object visitPackage(ApiEndpointResolver descriptor, Object data);
   Object visitValueParameter(ValueParameterDescriptor descriptor, Object data);
   Object visitTypeParameter(TypeParameterDescriptor descriptor, Object data);
   Object visitPropertyGetter(PropertyGetterDescriptor descriptor, Object data);
   Object visitPropertySetter(PropertySetterDescriptor descriptor, Object data);
   Object visitProperty(PropertyDescriptor descriptor, Object data);
   /**
    * The argument order flips here. Data comes first and the descriptor second, unlike every other
    * method.
    */
   Object visitPackageFragment(Object data, PackageFragmentDescriptor descriptor);

}
