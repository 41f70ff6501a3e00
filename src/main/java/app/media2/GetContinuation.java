/*
 * Holds the paused state of the owner's headExists call, including a name. On resume it records
 * the result, sets the state's sign bit and re-enters headExists with itself as the continuation.
 */
package app.media2;

import kotlin.coroutines.Continuation;

import app.firebase.installations.InstallationHelper;

public final class GetContinuation extends Continuation {
    public final InstallationHelper owner;

    public GetContinuation(InstallationHelper $owner, Continuation $completion) {
        super($completion);
        this.owner = $owner;
    }

    public Object result;

    public int state;

    public String name;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.headExists(null, this);
    }
}
