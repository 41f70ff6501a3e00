/*
 * Used after a focus move: cases 0 and 1 log the section name and scroll relative to index, while
 * any other case scrolls past a payload list.
 */
package app.focus2

import androidx.compose.foundation.lazy.LazyListState
import app.log.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Scrolls the list for a D-pad move; caseId picks the variant, and every variant waits 300 ms afterwards.
class SectionLoadLambda(
    private val caseId: Int,
    private val client: LazyListState?,
    private val index: Int,
    private val payload: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseId) {
            0 -> {
                val sections = payload as NeighborSections
                Logger2.verbose(SectionsBuilder.logger) { "scroll to index $index in section ${sections.self}" }
                // The non-null assertion throws if no list state was given; a negative index such
                // as -3 is clamped to 0.
                client!!.animateScrollToItem(index.coerceAtLeast(0))
            }
            1 -> {
                val sections = payload as NeighborSections
                Logger2.verbose(SectionsBuilder.logger) { "scroll past index $index in section ${sections.self}" }
                // Jumps without animation to the item after index, so index -1 lands on 0.
                client!!.scrollToItem((index + 1).coerceAtLeast(0))
            }
            else -> {
                val items = payload as List<*>
                val targetIndex = items.size + 2
                // Aims two items past the list's size; a null state skips the scroll but still
                // waits.
                client?.scrollToItem(targetIndex)
            }
        }
        delay(300L)
    }
}
