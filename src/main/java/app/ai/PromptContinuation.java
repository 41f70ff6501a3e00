/*
 * Carries the suspended state of CloudAiClient.generateContent. invokeSuspend records the resumed
 * value, sets the flag bit in state, and calls generateContent again with null arguments and
 * itself.
 */
package app.ai;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PromptContinuation extends ContinuationImpl {
    public Object result;
    public final CloudAiClient generator;
    public int state;

    public PromptContinuation(CloudAiClient cloudAiClient, ContinuationImpl completion) {
        super(completion);
        this.generator = cloudAiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes. For example, state 3 becomes 0x80000003 while its low bits
        // are kept.
        this.state |= Integer.MIN_VALUE;
        CloudAiClient cloudAiClient = this.generator;
        return cloudAiClient.generateContent(null, null, this);
    }
}
