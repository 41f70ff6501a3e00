/*
 * Descriptor contract with a single getVisibility accessor returning the library's
 * DescriptorVisibility.
 */
package app.reflect;

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;

public interface VisibleDescriptorBase extends DescriptorBase {

   DescriptorVisibility getVisibility();

}
