/*
 * Formats a noise floor calibration retry notice with a one-based attempt number. For example,
 * attempt 0 with maxAttempts 3 prints retry 1/3.
 */
package app.voice;

import kotlin.jvm.functions.Function0;

public final class NoiseCalibrationRetryMessage implements Function0 {
    public final int attempt;
    public final int maxAttempts;

    public NoiseCalibrationRetryMessage(int i10, int i11) {
        this.attempt = i10;
        this.maxAttempts = i11;
    }

    @Override
    public final Object invoke() {
        return "noise floor calibration: no PCM captured, retry " + (this.attempt + 1) + "/" + this.maxAttempts + " after 50ms";
    }
}
