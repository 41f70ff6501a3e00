/*
 * Keeps the suspended state of WorkSpec.awaitStatus. The pending value, request and holder are
 * saved here across the suspension, and resuming calls awaitStatus again with this object.
 */
package app.net.status;

import app.cache.TypedHolder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StatusContinuation extends ContinuationImpl {
    public Object pendingValue;
    public StatusRequest request;
    public TypedHolder holder;
    public int label;
    public final WorkSpec owner;
    public Object result;

    public StatusContinuation(WorkSpec WorkSpec, ContinuationImpl continuation) {
        super(continuation);
        this.owner = WorkSpec;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, and the state number in the low bits stays.
        this.label |= Integer.MIN_VALUE;
        return WorkSpec.awaitStatus(this.owner, null, null, null, this);
    }
}
