/*
 * Keeps the suspended state of BitmapDecoder.decode, including a DispatchLock field. invokeSuspend
 * saves the resumed value, flags state, and calls decode again with this continuation.
 */
package app.image;

import concurrency.DispatchLock;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DecodeContinuation extends ContinuationImpl {
    public final BitmapDecoder decoder;
    public DispatchLock input;
    public int state;
    public Object value;

    public DecodeContinuation(BitmapDecoder bitmapDecoder, ContinuationImpl completion) {
        super(completion);
        this.decoder = bitmapDecoder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets only the sign bit. For example, state 1 becomes 0x80000001.
        this.state |= Integer.MIN_VALUE;
        return this.decoder.decode(this);
    }
}
