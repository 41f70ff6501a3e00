package app.reflect;

import app.nullability.DescriptorVisibility;

public interface VisibleDescriptorBase extends DescriptorBase {

   /**
    * ClassDescriptorBase re-declares this with the same DescriptorVisibility type.
    */
   DescriptorVisibility getVisibility();

}
