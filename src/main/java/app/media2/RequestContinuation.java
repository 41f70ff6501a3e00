/*
 * Holds the paused state of the owner's execute call. It keeps the base URL, path, helper, HTTP
 * client, request builder, method and attributes between suspensions. On resume it stores the
 * result, sets the state's sign bit, and calls execute again with null arguments and itself.
 */
package app.media2;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

import app.firebase.installations.InstallationHelper;

import io.ktor.client.HttpClient;

public final class RequestContinuation extends Continuation {
    public final DpadCodeFileDefinitionsCompanion owner;

    public RequestContinuation(DpadCodeFileDefinitionsCompanion $owner, Continuation $completion) {
        super($completion);
        this.owner = $owner;
    }

    public Object result;

    public int state;

    public String baseUrl;

    public String path;

    public InstallationHelper pipeline;

    public HttpClient client;

    public Function1 builder;

    public String method;

    public Function0 attributes;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, null, null, null, this);
    }
}
