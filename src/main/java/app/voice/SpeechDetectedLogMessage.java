/*
 * Lazily formats one of two level reports. Both show raw level, noise floor, onset, the engine's
 * smoothed level and peak amplitude. The constructor used fixes which report appears: noise state
 * second gives the speech-detected line, engine second gives the no-speech line.
 */
package app.voice;

import app.audio.NoiseState;

import kotlin.jvm.functions.Function0;

import java.util.Arrays;

import strings.Closeables;

public final class SpeechDetectedLogMessage implements Function0 {
    /**
     * The kind is never passed in; each constructor hardcodes it, so parameter order alone picks
     * the message.
     */
    public final int kind;

    public final CloudAsrEngine detector;

    public final int maxAmplitude;

    public final double onset;

    public final NoiseState noiseState;
    public final double rawDb;

    /**
     * This order, with the noise state second and the engine fourth, sets kind 0.
     */
    public SpeechDetectedLogMessage(double d10, NoiseState noiseState, double d11, CloudAsrEngine cloudAsrEngine, int i10) {
        this.kind = 0;
        this.rawDb = d10;
        this.noiseState = noiseState;
        this.onset = d11;
        this.detector = cloudAsrEngine;
        this.maxAmplitude = i10;
    }

    @Override
    public final Object invoke() {
        int i10 = this.kind;
        switch (i10) {
            case 0:
                // Levels use two decimals in the default locale. noiseFloor and averageLevel are
                // read when invoke runs.
                String format = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.rawDb)}, 1));
                String format2 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.noiseState.noiseFloor)}, 1));
                String format3 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.onset)}, 1));
                String format4 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.detector.averageLevel)}, 1));
                StringBuilder append = Closeables.startBuilder("Speech detected (noise-adaptive): rawDb=", format, "dB, noiseFloor=", format2, "dB, onset=");
                io.ktor.client.call.a_2.w(append, format3, "dB, smoothed=", format4, "dB, maxAmplitude=");
                append.append(this.maxAmplitude);
                return append.toString();
            default:
                // The no-speech line lists the smoothed level before onset and the noise floor;
                // the speech line lists onset first.
                String format5 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.rawDb)}, 1));
                String format6 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.detector.averageLevel)}, 1));
                String format7 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.onset)}, 1));
                String format8 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.noiseState.noiseFloor)}, 1));
                StringBuilder append2 = Closeables.startBuilder("No speech detected: rawDb=", format5, "dB, smoothedAmplitude=", format6, "dB, onset=");
                io.ktor.client.call.a_2.w(append2, format7, "dB, noiseFloor=", format8, "dB, maxAmplitude=");
                append2.append(this.maxAmplitude);
                return append2.toString();
        }
    }

    /**
     * Swapping the engine and noise state positions gives Java two distinct signatures, since both
     * constructors otherwise take a double, an object, a double, an object and an int.
     */
    public SpeechDetectedLogMessage(double d10, CloudAsrEngine cloudAsrEngine, double d11, NoiseState noiseState, int i10) {
        this.kind = 1;
        this.rawDb = d10;
        this.detector = cloudAsrEngine;
        this.onset = d11;
        this.noiseState = noiseState;
        this.maxAmplitude = i10;
    }
}
