/*
 * Forwards values to a downstream collector, changing them according to mode. Mode 0 rebuilds
 * picker events with the same data, mode 1 narrows them to a single file, and mode 2 drops nulls.
 * Mode 3 unwraps one kind of r0_2 and throws for the others, and any other mode casts to c_2 and
 * drops nulls. Nothing is buffered: each emit returns only after the downstream emit it triggers,
 * if there is one.
 */
package app.picker

import app.network3.d_2
import app.network3.j0_2
import app.network3.l0_2
import app.network3.m0_2
import app.network3.r0_2
import app.network3.s0_2
import kotlinx.coroutines.flow.FlowCollector
import upnp.c_2

class EventMapper(
    val downstream: FlowCollector<Any?>,
    val mode: Int,
) : FlowCollector<Any?> {

    // Collector for a PickerEventFlow, always in mode 0
    constructor(downstream: FlowCollector<Any?>, flow: PickerEventFlow) : this(downstream, 0)

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Each event is rebuilt from its own fields; the casts to List fail if the files
                // are not lists.
                when (val event = value as PickerEvent<*>) {
                    is PickerCancelledEvent -> downstream.emit(PickerCancelledEvent)
                    is PickerStartedEvent -> downstream.emit(PickerStartedEvent(event.totalChunks))
                    is PickerLoadingEvent<*> -> {
                        downstream.emit(PickerLoadingEvent(event.totalChunks, event.loadedFiles as List<*>))
                    }

                    is FilesPicked<*> -> {
                        downstream.emit(FilesPicked(event.files as List<*>))
                    }
                }
            }

            1 -> {
                // Keeps only the first file of each event
                when (val event = value as PickerEvent<*>) {
                    PickerCancelledEvent -> downstream.emit(PickerCancelledEvent)
                    is PickerStartedEvent -> downstream.emit(PickerStartedEvent(event.totalChunks))
                    is PickerLoadingEvent<*> -> {
                        // A loading event that has no files yet is dropped instead of forwarded.
                        val first = (event.loadedFiles as List<*>).firstOrNull() ?: return
                        downstream.emit(PickerLoadingEvent(event.totalChunks, first))
                    }

                    is FilesPicked<*> -> {
                        // An empty final selection is reported as a cancellation; for example,
                        // FilesPicked(emptyList()) becomes PickerCancelledEvent.
                        val first = (event.files as List<*>).firstOrNull()
                        if (first != null) {
                            downstream.emit(FilesPicked(first))
                        } else {
                            downstream.emit(PickerCancelledEvent)
                        }
                    }
                }
            }

            2 -> {
                // Nulls are dropped here, and every other value passes through unchanged.
                val event = value ?: return
                downstream.emit(event)
            }

            3 -> {
                // An m0_2 rethrows its b and a d_2 forwards its b, while the other three types end
                // collection with an IllegalStateException.
                val event = value as r0_2
                when (event) {
                    is m0_2 -> throw event.b
                    is d_2 -> downstream.emit(event.b)
                    is j0_2,
                    is s0_2,
                    is l0_2,
                        -> throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: " +
                            "https://issuetracker.google.com/issues/new?component=907884&template=1466542",
                    )
                }
            }

            else -> {
                // A null is dropped after the cast to c_2, while a non-null value of another type
                // makes the cast fail.
                val event = value as c_2? ?: return
                downstream.emit(event)
            }
        }
    }
}
