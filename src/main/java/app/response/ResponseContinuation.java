/*
 * Resumption point for the suspending TaskHolder.postSoapRequest: invokeSuspend stores the
 * delivered result, sets label's sign bit as a resume marker and re-enters that method with
 * itself.
 */
package app.response;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.sync.TaskHolder;

public final class ResponseContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    public final TaskHolder delegate;

    public ResponseContinuation(TaskHolder delegate, ContinuationImpl completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return delegate.postSoapRequest(null, null, null, this);
    }
}
