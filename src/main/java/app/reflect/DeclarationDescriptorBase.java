/*
 * Declaration contract that adds a source name, a source element, and an original() narrowed to
 * this interface type.
 */
package app.reflect;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import app.types.SourceName;

public interface DeclarationDescriptorBase extends NamedDescriptorBase {

   DeclarationDescriptorBase original();

   SourceName getSourceName();

   SourceElement getSource();

}
