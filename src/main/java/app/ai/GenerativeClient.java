package app.ai;

import app.coroutines.ContinuationBody;

import continuations.Continuation;

import ai.config.AiFeatureName;
import ai.config.AiProvider;

import java.util.Map;

public interface GenerativeClient {
    void recordEvent(String str, String str2, String str3);

    void recordHeaders(AiFeatureName aiFeatureName, Map map);

    /**
     * Takes a feature name and prompt; the result reaches the caller through the continuation.
     */
    Object generateContent(AiFeatureName aiFeatureName, String str, Continuation continuation);

    void deliverResponse(AiProvider aiProvider, ContinuationBody continuationBody);
}
