/*
 * Lazily builds a detailed silence-check log line. Some values are captured at construction; the
 * smoothed level, noise floor, required silence duration and both streak counters are read from
 * the engine and noise state when invoke runs.
 */
package app.voice;

import app.audio.NoiseState;

import kotlin.jvm.functions.Function0;

import java.util.Arrays;

import strings.Closeables;

import text.LocaleSets;

public final class SilenceCheckLogMessage implements Function0 {
    public final double baseRaw;
    public final double resumeRaw;
    public final double silenceLine;
    public final double speechRefresh;
    public final long timeSinceSpeech;
    public final CloudAsrEngine detector;
    public final double onset;
    public final NoiseState noiseState;
    public final boolean highNoise;
    public final double rawDb;

    /**
     * Parameter order differs from field order: raw level, then engine, then silence line, speech
     * refresh, base, resume and onset, followed by noise state, the high-noise flag and time since
     * speech.
     */
    public SilenceCheckLogMessage(double d10, CloudAsrEngine cloudAsrEngine, double d11, double d12, double d13, double d14, double d15, NoiseState noiseState, boolean z10, long j10) {
        this.rawDb = d10;
        this.detector = cloudAsrEngine;
        this.silenceLine = d11;
        this.speechRefresh = d12;
        this.baseRaw = d13;
        this.resumeRaw = d14;
        this.onset = d15;
        this.noiseState = noiseState;
        this.highNoise = z10;
        this.timeSinceSpeech = j10;
    }

    @Override
    public final Object invoke() {
        // Each double is formatted with %.2f, so 3.14159 becomes 3.14. The default locale is used,
        // so the decimal separator can be a comma.
        String format = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.rawDb)}, 1));
        // averageLevel is read at invoke time, so it can differ from its value when the message
        // was constructed.
        String format2 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.detector.averageLevel)}, 1));
        String format3 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.silenceLine)}, 1));
        String format4 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.speechRefresh)}, 1));
        String format5 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.baseRaw)}, 1));
        String format6 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.resumeRaw)}, 1));
        String format7 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.onset)}, 1));
        String format8 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.noiseState.noiseFloor)}, 1));
        // The required silence duration comes from the engine's config and is shown next to
        // timeSinceSpeech, so the two can be compared in the log.
        long j10 = this.detector.config.requiredSilenceMillis;
        int i10 = this.noiseState.sustainStreak;
        int i11 = this.noiseState.resumeStreak;
        // The string literals passed alongside each formatted value supply the labels, in order,
        // that appear in the finished line.
        StringBuilder append = Closeables.startBuilder("Silence check: speechDetected=true, rawDb=", format, "dB, smoothedAmplitude=", format2, "dB (silenceLine=");
        io.ktor.client.call.a_2.w(append, format3, "dB, speechRefresh=", format4, "dB [base=");
        io.ktor.client.call.a_2.w(append, format5, "], resumeRaw>", format6, ", onset=");
        io.ktor.client.call.a_2.w(append, format7, "dB, noiseFloor=", format8, ", highNoise=");
        // The boolean and long values are appended directly, without two-decimal formatting.
        append.append(this.highNoise);
        append.append("), timeSinceLastSpeech=");
        append.append(this.timeSinceSpeech);
        LocaleSets.appendLabeled(append, "ms (required=", j10, "ms), sustainStreak=");
        append.append(i10);
        append.append(", resumeStreak=");
        append.append(i11);
        return append.toString();
    }
}
