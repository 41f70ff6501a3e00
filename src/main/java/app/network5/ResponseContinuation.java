/*
 * Holds suspended state for KtorRequestMappingKt.toResponse, with fields for the Ktor response,
 * its headers, an index and two timings. Resuming stores the result, sets the sign bit of state
 * and calls toResponse again with a null argument and this object.
 */
package app.network5;

import io.ktor.client.statement.HttpResponse;

import app.net.status.ResponseHeaders2;

public final class ResponseContinuation extends oe.c_2 {
    public ResponseHeaders2 body;
    public long elapsed;
    public int index;
    public Object result;
    public HttpResponse response;
    public long startTime;
    public int state;

    public ResponseContinuation(me.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return KtorRequestMappingKt.toResponse(null, this);
    }
}
