/*
 * Base for continuations that must run with no coroutine context. The constructor rejects a
 * completion carrying any other context, and getContext always reports the empty one.
 */
package app.coroutine2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class RestrictedCoroutine extends kotlin.coroutines.jvm.internal.BaseContinuationImpl {
    public RestrictedCoroutine(Continuation completion) {
        super(completion);
        // A null completion passes; only a non-null completion whose context differs from the
        // empty one throws.
        if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
