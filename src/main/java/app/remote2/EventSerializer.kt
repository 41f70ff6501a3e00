/*
 * Serializer for Event that reads and writes it as a structure with two required elements, type
 * and data, under the serial name core.websocket.Event. Both element serializers come from
 * Event.serializers, so they are created on first use. Deserialization handles both sequential and
 * index-driven decoding and records the elements that arrived in a bit mask. It rejects input that
 * lacks either element.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.remote2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object EventSerializer : GeneratedSerializer<Event> {
    /**
     * The element count 2 matches the two addElement calls, and indexes 0 and 1 are the only ones
     * deserialize accepts.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("core.websocket.Event", EventSerializer, 2).apply {
        addElement("type", isOptional = false)
        addElement("data", isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Event.serializers[0].value, Event.serializers[1].value)
    }

    override fun deserialize(decoder: Decoder): Event {
        var composite = decoder.beginStructure(descriptor)
        var index: Int
        var flag = true
        var type: EventType2? = null
        var data: LazySerializerHolder? = null
        // When the format promises every element in order, both are read directly and index
        // becomes 3, the mask with both bits, so the check below passes.
        if (composite.decodeSequentially()) {
            type = composite.decodeSerializableElement(descriptor, 0, Event.serializers[0].value as KSerializer<EventType2>, type)
            data = composite.decodeSerializableElement(descriptor, 1, Event.serializers[1].value as KSerializer<LazySerializerHolder>, data)
            index = 3
        } else {
            // bit mask of the elements read so far
            var seen = 0
            while (flag) {
                // -1 is the decoder's signal that the structure has no more elements.
                index = composite.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> {
                        flag = false
                    }
                    0 -> {
                        type = composite.decodeSerializableElement(descriptor, 0, Event.serializers[0].value as KSerializer<EventType2>, type)
                        seen = seen or 1
                    }
                    1 -> {
                        data = composite.decodeSerializableElement(descriptor, 1, Event.serializers[1].value as KSerializer<LazySerializerHolder>, data)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // The mask replaces index so one check covers both paths; e.g. input with only type
            // gives 1, and 1 and 3 is 1, not 3, so a missing-field error is thrown.
            index = seen
        }
        composite.endStructure(descriptor)
        // both elements are required
        if (3 != (index and 3)) {
            throwMissingFieldException(index, 3, descriptor)
        }
        // Neither value can be null here, because the mask check has already thrown if an element
        // was absent.
        return Event(type!!, data!!)
    }

    override fun serialize(encoder: Encoder, value: Event) {
        var composite = encoder.beginStructure(descriptor)
        // Both elements are always written, in index order, as the descriptor marks neither as
        // optional.
        composite.encodeSerializableElement(descriptor, 0, Event.serializers[0].value as KSerializer<EventType2>, value.type)
        composite.encodeSerializableElement(descriptor, 1, Event.serializers[1].value as KSerializer<LazySerializerHolder>, value.data)
        composite.endStructure(descriptor)
    }
}
