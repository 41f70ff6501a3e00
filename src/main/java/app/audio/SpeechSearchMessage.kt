/*
 * Builds one of two log lines lazily, chosen by overloadTag. Both refs are read only when invoke
 * runs, so they show their values at that moment.
 */
package app.audio

import kotlin.jvm.internal.Ref

class SpeechSearchMessage(
    private val speechRef: Ref.ObjectRef<*>,
    private val maxTimestampRef: Ref.ObjectRef<*>,
    private val overloadTag: Int
) : () -> String {
    override fun invoke(): String {
        return when (overloadTag) {
            // Tag 0 prints both elements as millisecond positions. Any other tag takes the second
            // branch.
            0 -> {
                val speech = this.speechRef.element
                val allSpeech= this.maxTimestampRef.element;
                "Found earlier speech at ${speech}ms (original detection was at ${allSpeech}ms)"
            }
            else -> {
                // In this branch speechRef must hold a List, or the cast throws
                // ClassCastException.
                val allSpeech = this.speechRef.element as List<*>
                "Collected ${allSpeech.size} API result(s), sorted by timestamp, maxTimestamp=${this.maxTimestampRef.element}"
            }
        }
    }
}
