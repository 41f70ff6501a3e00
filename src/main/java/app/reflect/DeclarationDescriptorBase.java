package app.reflect;

import app.types.SourceElement;
import app.types.SourceName;

public interface DeclarationDescriptorBase extends NamedDescriptorBase {

   /**
    * Narrows original so a declaration yields a declaration, not a plain descriptor.
    */
   DeclarationDescriptorBase original();

   SourceName getSourceName();

   SourceElement getSource();

}
