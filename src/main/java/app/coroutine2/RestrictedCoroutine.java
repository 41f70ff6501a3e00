package app.coroutine2;

import app.coroutines.Continuation;
import me.CoroutineContext;
import app.coroutines.EmptyCoroutineContext;

public abstract class RestrictedCoroutine extends BaseContinuation {
    public RestrictedCoroutine(Continuation completion) {
        super(completion);
        // A null completion is accepted. Any completion whose context is not EmptyCoroutineContext
        // is rejected.
        if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public CoroutineContext getContext() {
        // Always empty, which matches the constructor check.
        return EmptyCoroutineContext.INSTANCE;
    }
}
