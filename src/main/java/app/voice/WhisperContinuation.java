/*
 * Saves the state of the instance method sendAudioChunk between suspensions, including transport,
 * audio bytes, offset, chunk index, the finished flag and timing. invokeSuspend records the
 * resumed value and calls back into that method.
 */
package app.voice;

import kotlin.coroutines.Continuation;

import app.transport.Transport;

import speech.Transcript;

public final class WhisperContinuation extends Continuation {
    public Transport audioSource;
    public byte[] audioBytes;
    public final CloudAsrEngine recognizer;
    public Object result;
    public boolean finished;
    public int offset;
    public int chunkIndex;
    public long duration;
    public long startedAt;
    public Transcript transcript;
    public int label;

    public WhisperContinuation(CloudAsrEngine cloudAsrEngine, Continuation continuation) {
        super(continuation);
        this.recognizer = cloudAsrEngine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE into label marks the call as a resumption of this frame rather
        // than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.recognizer.sendAudioChunk(null, 0L, false, this);
    }
}
