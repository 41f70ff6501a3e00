/*
 * Holds the fully qualified name of the experimental coroutines Continuation type as a shared
 * constant.
 */
package app.meta.resolve;

import kotlin.reflect.jvm.internal.impl.name.FqName;
public abstract class ContinuationNames {

    public static final FqName CONTINUATION_NAME = new FqName("kotlin.coroutines.experimental.Continuation");
}
