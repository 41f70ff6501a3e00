/*
 * Holds suspended state for KtorRequestMappingKt.buildRequest; resuming stores the result, sets
 * the sign bit of state and re-enters buildRequest with itself.
 */
package app.network5;

public final class RetryContinuation extends oe.c_2 {
    public Object result;
    public int state;

    public RetryContinuation(me.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return KtorRequestMappingKt.buildRequest(null, this);
    }
}
