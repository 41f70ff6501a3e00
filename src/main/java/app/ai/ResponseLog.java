/*
 * Returns, on demand, a log line made of "response from " and the chat completion's string form.
 * Both switch branches produce the same text.
 */
package app.ai;

import kotlin.jvm.functions.Function0;

import app.model2.ChatCompletion;

public final class ResponseLog implements Function0 {
    public final int kind;
    public final ChatCompletion response;

    public ResponseLog(ChatCompletion chatCompletion, int i) {
        this.kind = i;
        this.response = chatCompletion;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A null response is printed as the word null.
                return "response from " + this.response;
            default:
                return "response from " + this.response;
        }
    }
}
