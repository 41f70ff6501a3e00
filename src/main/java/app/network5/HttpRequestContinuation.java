/*
 * Holds suspended state, with a Ktor HttpClient among it, for KtorNetworkClient.sendRequest;
 * resuming stores the result, sets the sign bit of state and re-enters sendRequest with null
 * arguments and itself.
 */
package app.network5;

import io.ktor.client.HttpClient;

import app.coroutine2.i;

public final class HttpRequestContinuation extends oe.c_2 {
    public HttpClient client;
    public i lambda;
    public Object result;
    public int state;

    public HttpRequestContinuation(me.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return KtorNetworkClient.sendRequest(null, null, null, this);
    }
}
