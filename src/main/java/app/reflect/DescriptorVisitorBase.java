/*
 * Class lookup by fully qualified name. It offers a membership test, a query filtered by a
 * function that returns a collection, and a variant that takes an output ArrayList instead of
 * returning one.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import java.util.ArrayList;
import java.util.Collection;

public interface DescriptorVisitorBase {

   boolean containsClass(FqName fqName);

   Collection getClasses(FqName fqName, Function1 filter);

   void collectClasses(FqName fqName, ArrayList result);
}
