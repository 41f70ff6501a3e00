/*
 * Holds the locals of CloudAsrEngine.runRecognitionLoop across suspension: audio buffers, segment
 * list, transport, noise state, transcript, timings and counters. invokeSuspend re-enters the loop
 * with this frame.
 */
package app.voice;

import app.audio.NoiseState;

import kotlin.coroutines.Continuation;

import app.transport.Transport;

import java.util.List;

import speech.Transcript;

public final class TranscribeContinuation extends Continuation {
    public byte[] audioBytes;
    public List segments;
    public byte[] wavBytes;
    public Transport audioSource;
    public final CloudAsrEngine owner;
    /**
     * This result field holds a NoiseState, so the resumed value goes into resultValue instead.
     */
    public NoiseState result;
    public Object resultValue;
    public int index;
    public double levelDb;
    public int count;
    public long durationMillis;
    public long finishedAt;
    public int offset;
    public Transcript transcript;
    public long startedAt;
    public int label;

    public TranscribeContinuation(CloudAsrEngine cloudAsrEngine, Continuation continuation) {
        super(continuation);
        this.owner = cloudAsrEngine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // The sign bit on label tells the re-entered method it is resuming with this frame.
        this.label |= Integer.MIN_VALUE;
        return CloudAsrEngine.runRecognitionLoop(this.owner, null, null, null, 0, 0L, 0.0d, this);
    }
}
