/*
 * Supplies a log line lazily. invoke returns "generateContent with " followed by the feature name,
 * then ", prompt: " and the prompt. Both branches produce identical text, so kind has no visible
 * effect.
 */
package app.ai;

import ai.config.AiFeatureName;

import kotlin.jvm.functions.Function0;

public final class GenerateContentLog implements Function0 {
    public final int kind;
    public final AiFeatureName request;
    public final String prompt;

    public GenerateContentLog(AiFeatureName aiFeatureName, String str, int i) {
        this.kind = i;
        this.request = aiFeatureName;
        this.prompt = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // String concatenation prints a null request or prompt as the word null.
                return "generateContent with " + this.request + ", prompt: " + this.prompt;
            default:
                return "generateContent with " + this.request + ", prompt: " + this.prompt;
        }
    }
}
