package app.reflect;

import app.annotations.Annotated;
import app.names.Name;

public interface DescriptorBase extends Annotated {

   Object accept(DescriptorVisitorMethods visitor, Object data);
   DescriptorBase substitute();

   Name getName();

   /**
    * Returns the base type, while subinterfaces declare narrower original() methods alongside it.
    */
   DescriptorBase getOriginal();

}
