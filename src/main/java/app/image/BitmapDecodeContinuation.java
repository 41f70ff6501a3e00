/*
 * Captures the suspended state of BitmapDecoder.decode. invokeSuspend records the resumed value,
 * flags state, and calls decode again with this object as its continuation.
 */
package app.image;

import concurrency.Dispatcher;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BitmapDecodeContinuation extends ContinuationImpl {
    public final BitmapDecoder decoder;
    public Dispatcher input;
    public int state;
    public Object value;

    public BitmapDecodeContinuation(BitmapDecoder bitmapDecoder, ContinuationImpl completion) {
        super(completion);
        this.decoder = bitmapDecoder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Adds only the sign bit. For example, state 2 becomes 0x80000002 with its low bits
        // intact.
        this.state |= Integer.MIN_VALUE;
        return this.decoder.decode(this);
    }
}
