/*
 * Formats a summary of a finished trim: the bytes and seconds removed, the durations before and
 * after, and the chunk counts. The end removal is computed here from two positions.
 */
package app.audio

import kotlin.jvm.internal.Ref

class TrimSummaryMessage(
    private val decibels: Int,
    private val second: Double,
    private val originalDuration: Double,
    private val trimmedDuration: Double,
    private val startCutoff: List<RecordedAudioChunk>,
    private val trimmedToNextLong1: Ref.ObjectRef<MutableList<RecordedAudioChunk>>,
    private val trimmedToNextLong: Long,
    private val first: Long,
    private val second1: Long
) : () -> String {
    override fun invoke(): String {
        // For example, first = 5000 and second1 = 4200 gives 800ms removed from the end. A
        // negative difference is shown as 0ms.
        val durationDiff = first - second1
        val format = "%.2f"
        // "%.2f" rounds to two decimals, so 1.236 shows as 1.24s. The chunk counts compare the
        // startCutoff list size with the current size of the list held in the ref.
        return "Trimmed $decibels" +
              " bytes (${
                    format.format(
                   second)
              }s) of silence. " +
              "Original: ${format
                  .format(originalDuration)}s, Trimmed: ${
                      format.format(
                      trimmedDuration)
              }" +
              "s (${this.startCutoff.size} -> ${trimmedToNextLong1.element.size} chunks). " +
              "Removed ${trimmedToNextLong}ms from start, ${
                  if (durationDiff < 0L) 0L else durationDiff
              }ms from end"
    }
}
