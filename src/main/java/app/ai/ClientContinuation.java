/*
 * Holds the suspended state of CloudAiClient.generateWithPrompt. invokeSuspend stores the resumed
 * value, flags state, and re-enters that method with null arguments and itself as the
 * continuation.
 */
package app.ai;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClientContinuation extends ContinuationImpl {
    public Object result;
    public final CloudAiClient client;
    public int state;

    public ClientContinuation(CloudAiClient cloudAiClient, ContinuationImpl completion) {
        super(completion);
        this.client = cloudAiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit and keeps the low bits. For example,
        // state 2 becomes 0x80000002.
        this.state |= Integer.MIN_VALUE;
        CloudAiClient cloudAiClient = this.client;
        return cloudAiClient.generateWithPrompt(null, null, this);
    }
}
