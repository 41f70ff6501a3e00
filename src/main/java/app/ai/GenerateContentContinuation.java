/*
 * Keeps the suspended state of AiManager.generateContent. When resumed, it saves the incoming
 * value, marks state and calls generateContent again with null arguments and this object as the
 * continuation.
 */
package app.ai;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GenerateContentContinuation extends ContinuationImpl {
    public Object result;
    public final AiManager generator;
    public int state;

    public GenerateContentContinuation(AiManager aiManager, ContinuationImpl completion) {
        super(completion);
        this.generator = aiManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added. A state of 1 becomes 0x80000001, and the lower bits stay
        // readable.
        this.state |= Integer.MIN_VALUE;
        AiManager aiManager = this.generator;
        return aiManager.generateContent(null, null, this);
    }
}
