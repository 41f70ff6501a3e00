/*
 * Holds the paused state of the owner's uploadObject call: the resumed result, a state word, and
 * the URL, bytes, content type and headers kept between suspensions. On resume it stores the
 * result, sets the state's sign bit and calls uploadObject again with itself.
 */
package app.media2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.firebase.installations.InstallationHelper;

import java.util.Map;

public final class BytesContinuation extends ContinuationImpl {
    public final InstallationHelper owner;

    public BytesContinuation(InstallationHelper $owner, Continuation $completion) {
        super($completion);
        this.owner = $owner;
    }

    public Object result;

    public int state;

    public String url;

    public byte[] data;

    public String contentType;

    public Map headers;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.uploadObject(null, null, null, null, this);
    }
}
