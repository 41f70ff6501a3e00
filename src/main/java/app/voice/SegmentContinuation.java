/*
 * Suspension frame for CloudAsrEngine.captureAudioChunk. invokeSuspend saves the resumed value,
 * flags the label as a resumption and re-enters that method with this frame.
 */
package app.voice;

import kotlin.coroutines.Continuation;

public final class SegmentContinuation extends Continuation {
    /**
     * The buffer, offsets, counters, level and timestamp carry the method's locals across each
     * suspension point.
     */
    public byte[] audioBuffer;
    public int bufferOffset;
    public int bytesRead;
    public int chunkCount;
    public double levelDb;
    public final CloudAsrEngine recognizer;
    public Object result;
    public int retryCount;
    public int segmentIndex;
    public long timestamp;
    public int label;

    public SegmentContinuation(CloudAsrEngine cloudAsrEngine, Continuation continuation) {
        super(continuation);
        this.recognizer = cloudAsrEngine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CloudAsrEngine.captureAudioChunk(this.recognizer, null, 0, 0.0d, 0L, this);
    }
}
