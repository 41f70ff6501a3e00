/*
 * Builds a log line about the last loud audio lazily, when invoked. The end position is read from
 * endPositionRef at call time, so a change made after construction still shows in the text.
 */
package app.audio

import kotlin.jvm.internal.Ref

class LastSpeechLogMessage(
    val endPositionRef: Ref.ObjectRef<Long>,
    private val chunk: RecordedAudioChunk,
    private val originalDurationMs: Long,
    private val lastSpeechDecibels: Double,
    private val lastSpeechRmsValue: Int
) : () -> String {
    override fun invoke(): String {
        // The decibel value is printed to two decimals, so 42.456 shows as 42.46; the raw value,
        // chunk start and chunk timestamp are printed unchanged.
        return "Detected last significant audio at end position: ${endPositionRef.element}ms " +
              "(chunk start: ${this.chunk.audioPositionMs}ms, duration: $originalDurationMs" +
              "ms, dB: ${
                  String.format(
                      "%.2f",
                      this.lastSpeechDecibels
                  )
              }, raw: $lastSpeechRmsValue, timestamp: ${chunk.timestamp})"
    }
}
