/*
 * Returns one of a fixed set of log texts selected by kind. Callers can hand the logger a cheap
 * supplier, and the string is produced only if the logger evaluates it.
 */
package app.voice;

import app.devicecontrol.LogMessage;
import app.firebase.installations.Placeholders;

import kotlin.jvm.functions.Function0;

public final class LogMessageSupplier implements Function0 {
    public final int kind;

    public LogMessageSupplier(int i10) {
        this.kind = i10;
    }

    @Override
    public final Object invoke() {
        int i10 = this.kind;
        // Kinds 0 to 28 map to literal strings. Any other value returns a LogMessage built from
        // Placeholders.EMPTY and 0, so the result for an unknown kind is not a String.
        switch (i10) {
            case 0:
                // Kind 0 is the warning AudioFocusListener logs on transient focus loss.
                return "Audio focus lost transiently. Pausing (stopping) recognition.";
            case 1:
                return "Audio focus request failed. Cannot start recognition.";
            case 2:
                return " pauseListening: Not yet implemented";
            case 3:
                return "Audio focus granted.";
            case 4:
                // Kinds 4 and 5 cover starting AudioRecord, the second for the case where
                // initialization fails.
                return "trying to start audio recording";
            case 5:
                return "Failed to initialize AudioRecord for recording, should exit and abandonAudioFocus";
            case 6:
                return "startRecognize: previous listening job is running";
            case 7:
                // Kinds 7 to 9 describe streaming sessions. Kinds 7 and 9 report falling back to
                // file-based recognition when streaming cannot open.
                return "Azure Speech realtime streaming failed to open; using file-based ASR";
            case 8:
                return "Azure Voice Live mic streaming session opened";
            case 9:
                return "Voice Live streaming failed to open; using file-based ASR";
            case 10:
                return "startRecognize: start initializing";
            case 11:
                // Kind 11 reports a calibration pass with no chunks. Each retry is logged
                // separately by NoiseCalibrationRetryMessage.
                return "noise floor calibration: pass finished with no PCM chunks";
            case 12:
                return "Azure server: turn.start";
            case 13:
                return "Voice segment commit: entering commitSegmentAndAwaitTranscript";
            case 14:
                return "Voice segment empty or ignored";
            case 15:
                return "Voice Live segment job was not launched";
            case 16:
                return "Failed to launch Voice Live segment job";
            case 17:
                return "Speech recognition started successfully";
            case 18:
                return "Audio mode reset to MODE_NORMAL";
            case 19:
                return "No audio data to save";
            case 20:
                return "Not enough audio data to process with Whisper API";
            case 21:
                return "Using Azure Voice Live WebSocket ASR (azure-speech)";
            case 22:
                return "startRecording called";
            case 23:
                return "startAudioRecording ended";
            case 24:
                // Kinds 24 to 26 separate three graceful endings of the recording job: a plain
                // end, an end with results passed to the callback, and an end with nothing
                // collected.
                return "Recording job completed gracefully";
            case 25:
                return "Recording job completed gracefully and call back to process the result";
            case 26:
                return "Recording job completed gracefully, but no results were collected";
            case 27:
                return "Released AudioRecord resources";
            case 28:
                return "All API processing jobs completed";
            default:
                return new LogMessage(Placeholders.EMPTY, 0);
        }
    }
}
