/*
 * Serializer for RemoteTouch in which x and y are required floats, while addUpEvent and normalized
 * are optional nullable booleans. Decoding reads the elements either in order or by element index,
 * notes which ones arrived in a bit mask, and builds RemoteTouch from whatever was read. Encoding
 * always writes x and y. Each optional boolean is written only when the format asks for defaults
 * or the value is not false.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.remote2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object RemoteTouchSerializer : GeneratedSerializer<RemoteTouch> {
    /**
     * Elements 2 and 3 are marked optional, so a format may leave them out, and the count 4
     * matches the four addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("RemoteTouch", RemoteTouchSerializer, 4).apply {
        addElement("x", isOptional = false)
        addElement("y", isOptional = false)
        addElement("addUpEvent", isOptional = true)
        addElement("normalized", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order must match descriptor indexes 0 to 3, and the nullable booleans accept an
        // explicit null.
        return arrayOf(Float.serializer(), Float.serializer(), Boolean.serializer().nullable, Boolean.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): RemoteTouch {
        var composite = decoder.beginStructure(descriptor)
        var index: Int
        var flag = true
        var x: Float = 0.0f
        var y: Float = 0.0f
        var addUpEvent: Boolean? = null
        var normalized: Boolean? = null
        if (composite.decodeSequentially()) {
            // 15 sets all four mask bits, as every element is read in order on this path.
            index = 15
            x = composite.decodeFloatElement(descriptor, 0)
            y = composite.decodeFloatElement(descriptor, 1)
            addUpEvent = composite.decodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), null)
            normalized = composite.decodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), null)
        } else {
            // bit mask of the elements read so far
            var seen = 0
            // Seeded with the current values so that, when an element repeats, the decoder
            // receives the earlier value as the previous one.
            var readAddUpEvent = addUpEvent
            var readNormalized = normalized
            while (flag) {
                // -1 ends the loop once the structure is exhausted, and any index above 3 fails
                // with UnknownFieldException.
                index = composite.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> {
                        flag = false
                    }
                    0 -> {
                        x = composite.decodeFloatElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        y = composite.decodeFloatElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        readAddUpEvent = composite.decodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), readAddUpEvent)
                        seen = seen or 4
                    }
                    3 -> {
                        readNormalized = composite.decodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), readNormalized)
                        seen = seen or 8
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            index = seen
            addUpEvent = readAddUpEvent
            normalized = readNormalized
        }
        composite.endStructure(descriptor)
        // The decoded values are passed to the constructor.
        return RemoteTouch(x, y, addUpEvent, normalized)
    }

    override fun serialize(encoder: Encoder, value: RemoteTouch) {
        var composite = encoder.beginStructure(descriptor)
        val addUpEvent = value.addUpEvent
        val normalized = value.normalized
        composite.encodeFloatElement(descriptor, 0, value.x)
        composite.encodeFloatElement(descriptor, 1, value.y)
        // The check skips only false; e.g. addUpEvent = false is left out unless the format
        // encodes defaults, while true or null is written.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || addUpEvent != false) {
            composite.encodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), addUpEvent)
        }
        // normalized follows the same rule: null is written as an explicit null, and false is
        // skipped unless defaults are requested.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || normalized != false) {
            composite.encodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), normalized)
        }
        composite.endStructure(descriptor)
    }
}
