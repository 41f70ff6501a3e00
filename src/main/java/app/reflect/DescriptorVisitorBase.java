package app.reflect;

import app.functions.ConfigBlock;
import app.names.FqName;
import java.util.ArrayList;
import java.util.Collection;

public interface DescriptorVisitorBase {

   boolean containsClass(FqName fqName);

   Collection getClasses(FqName fqName, ConfigBlock filter);

   /**
    * Fills the caller's list instead of returning a collection like getClasses does.
    */
   void collectClasses(FqName fqName, ArrayList result);
}
