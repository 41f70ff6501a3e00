/*
 * Stores the suspended state of WeatherAi.generateContent. On resumption it keeps the value, flags
 * state, and re-enters generateContent with null arguments and this continuation.
 */
package app.ai;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestContinuation extends ContinuationImpl {
    public Object result;
    public final WeatherAi requestCache;
    public int state;

    public RequestContinuation(WeatherAi weatherAi, ContinuationImpl completion) {
        super(completion);
        this.requestCache = weatherAi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit without touching the lower bits. For example, 0 becomes 0x80000000.
        this.state |= Integer.MIN_VALUE;
        WeatherAi weatherAi = this.requestCache;
        return weatherAi.generateContent(null, null, this);
    }
}
