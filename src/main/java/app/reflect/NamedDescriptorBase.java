/*
 * Descriptor contract that also exposes a DescriptorConstants object through getConstants.
 */
package app.reflect;

public interface NamedDescriptorBase extends DescriptorBase {

   DescriptorConstants getConstants();
}
