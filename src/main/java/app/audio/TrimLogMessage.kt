/*
 * Formats a detailed log line about an audio trim plan from values worked out before construction.
 * Nothing is computed here except the seconds value and the text for the disabled cases. The first
 * ref is read only when invoke runs.
 */
package app.audio

import app.asr.model.VoiceConfig
import kotlin.jvm.internal.Ref

class TrimLogMessage(
    private val decibels: Long,
    private val first: Ref.ObjectRef<Long?>,
    private val num2: Long,
    private val decibelsThreshold: VoiceConfig,
    private val keepAudioRef: Boolean,
    private val originalDurationMs: Long,
    private val startCutoff: Long,
    private val trimmedToNextLong1: Long,
    private val chunkEndMs: Long,
    private val durationDiff: Long,
    private val originalDurationMsLong: Long
) : () -> String {
    override fun invoke(): String {
        // The decibels field is printed as the total duration in milliseconds and divided by
        // 1000.0 for seconds, so 2500 gives 2.5s. A null first element prints as "not found".
        return "Trimming audio: totalDuration=$decibels" +
              "ms (${(decibels.toDouble() / 1000.0)}s), " +
              "firstSpeechStart=${
                  this.first.element ?: "not found"}ms, " +
              "lastSpeechEndPosition=${num2}ms, " +
              "trimSilenceHead=${
                  decibelsThreshold.trimSilenceHead
                      .let {
                           if (it == -1L) "disabled" else "${it}ms"
                      }
              }, trimSilenceTail=${
                  if (keepAudioRef) "${originalDurationMs}ms" else "disabled"
              }" +
              ", startCutoff=${
                  this.startCutoff
              }ms (keeping ${trimmedToNextLong1}ms from start), endCutoffPosition=$chunkEndMs" +
              "ms, will remove ${this.durationDiff}ms from start and ${originalDurationMsLong}ms from end"
    }
}
