/*
 * Root contract for annotated descriptors. It offers visitor dispatch through accept, which passes
 * an extra data object along, plus name, original and substitute.
 */
package app.reflect;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface DescriptorBase extends Annotated {

   Object accept(DescriptorVisitorMethods visitor, Object data);
   DescriptorBase substitute();

   Name getName();

   DescriptorBase getOriginal();

}
