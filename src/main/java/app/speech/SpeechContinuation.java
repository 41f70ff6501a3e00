package app.speech;

import app.coroutine.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the resumed value and the step label while fetchSupportedLanguages is suspended.
 */
public final class SpeechContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    /**
     * @param completion The completion continuation to resume.
     *                    Can accept result or exception and resume execution.
     */
    public SpeechContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps the lower bits before re-entering
        // fetchSupportedLanguages with this continuation.
        this.label |= Integer.MIN_VALUE;
        return SupportedLanguages.fetchSupportedLanguages(null, this);
    }
}
