/*
 * Produces picker events from a fixed list. A null or empty list yields only a cancellation. Any
 * other list yields a start event, one loading event per item carrying a growing prefix of the
 * list, and a final FilesPicked with the whole list.
 */
package app.picker

import kotlinx.coroutines.channels.ProducerScope
import app.platformfile.PickedFile

class ListChunkProducer(private val items: List<PickedFile>?) :
    suspend (ProducerScope<PickerEvent<*>>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<PickerEvent<*>>) {
        if (items == null || items.isEmpty()) {
            scope.send(PickerCancelledEvent)
        } else {
            val totalChunks = items.size
            scope.send(PickerStartedEvent(totalChunks))
            // For three items this sends prefixes of size 1, 2 and 3, which makes five events in
            // all once the start and finish are counted.
            for (i in items.indices) {
                val currentChunk = items.subList(0, i + 1)
                scope.send(PickerLoadingEvent(totalChunks, currentChunk))
            }
            scope.send(FilesPicked(items))
        }
    }
}
