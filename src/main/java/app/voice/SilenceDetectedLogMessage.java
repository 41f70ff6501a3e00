/*
 * Lazily builds the end-of-speech log line. It holds the silence duration and raw level captured
 * at construction, the engine's smoothed level read at invoke time, and the silence threshold;
 * each level is shown with two decimals.
 */
package app.voice;

import kotlin.jvm.functions.Function0;

import java.util.Arrays;

public final class SilenceDetectedLogMessage implements Function0 {
    public final CloudAsrEngine detector;
    public final long silenceMillis;
    public final double rawDb;
    public final double silenceLine;

    /**
     * Parameters come as duration, raw level, engine, then threshold.
     */
    public SilenceDetectedLogMessage(long j10, double d10, CloudAsrEngine cloudAsrEngine, double d11) {
        this.silenceMillis = j10;
        this.rawDb = d10;
        this.detector = cloudAsrEngine;
        this.silenceLine = d11;
    }

    @Override
    public final Object invoke() {
        String format = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.rawDb)}, 1));
        String format2 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.detector.averageLevel)}, 1));
        String format3 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.silenceLine)}, 1));
        // For example, 800 ms of silence at raw level -52.3 gives a line starting Silence detected
        // after 800ms, rawDb=-52.30.
        StringBuilder sb2 = new StringBuilder("Silence detected after ");
        sb2.append(this.silenceMillis);
        sb2.append("ms, rawDb=");
        sb2.append(format);
        io.ktor.client.call.a_2.w(sb2, "dB, smoothedAmplitude=", format2, "dB, silenceLine=", format3);
        sb2.append("dB, saving audio data and doing ASR");
        return sb2.toString();
    }
}
