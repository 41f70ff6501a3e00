/*
 * Holds the paused state of the owner's ensureFoldersExist call, keeping an iterator and a key
 * between suspensions. On resume it records the result, sets the state's sign bit and re-enters
 * ensureFoldersExist with itself.
 */
package app.media2;

import kotlin.coroutines.Continuation;

import app.firebase.installations.InstallationHelper;

import java.util.Iterator;

public final class IteratorContinuation extends Continuation {
    public final InstallationHelper owner;

    public IteratorContinuation(InstallationHelper $owner, Continuation $completion) {
        super($completion);
        this.owner = $owner;
    }

    public Object result;

    public int state;

    public Iterator iterator;

    public String key;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.ensureFoldersExist(null, this);
    }
}
