/*
 * Holds the suspended state of CloudAsrEngine.awaitFinalResult. invokeSuspend stores the resumed
 * value and re-enters that method with this object, so execution continues from the saved label.
 */
package app.voice;

import kotlin.coroutines.Continuation;

import app.transport.Transport;

import speech.Transcript;

public final class ProcessContinuation extends Continuation {
    public Transport audioSource;
    public final CloudAsrEngine recognizer;
    public Object result;
    public int segmentCount;
    public long startedAt;
    public Transcript transcript;
    public int label;

    public ProcessContinuation(CloudAsrEngine cloudAsrEngine, Continuation continuation) {
        super(continuation);
        this.recognizer = cloudAsrEngine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label as a resumption, so the re-entered method reuses
        // this frame instead of creating a new one.
        this.label |= Integer.MIN_VALUE;
        return CloudAsrEngine.awaitFinalResult(this.recognizer, null, this);
    }
}
