/*
 * Holds kotlin.suspend as a constant FqName and, during class initialization, constructs a
 * CallableId naming suspend in StandardNames.COROUTINES_PACKAGE_FQ_NAME.
 */
package app.meta.resolve;

import kotlin.reflect.jvm.internal.impl.name.CallableId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
public abstract class SuspendNames {
    public static final FqName SUSPEND_NAME = new FqName("kotlin.suspend");

    static {
        new CallableId(StandardNames.COROUTINES_PACKAGE_FQ_NAME, Name.identifier("suspend"));
    }
}
