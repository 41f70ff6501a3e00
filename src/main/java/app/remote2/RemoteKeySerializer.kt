/*
 * Converts RemoteKey to and from kotlinx.serialization formats as eight elements in a fixed order:
 * key, code, value, addUpEvent, lowLevel, delay, prompt, description. childSerializers, serialize,
 * deserialize and the descriptor must all use the same indices. Serialization always writes key,
 * and writes each other element only when it differs from its default or the format asks for
 * defaults. Deserialization starts from the same defaults, so an omitted element comes back with
 * the value it had. Only key is required.
 */
package app.remote2

import descriptors.Descriptor
import encoding.ValueDecoder
import encoding.ValueEncoder
import helpers.Builtins
import kotlinx.serialization.internal.throwMissingFieldException
import serialcodecs.BooleanCodec
import serialcodecs.IntCodec
import serialcodecs.LongCodec
import serialcodecs.PluginDescriptor
import serialcodecs.PluginSerializer
import serialcodecs.StringCodec
import serializers.UnknownIndexException
import serializers.ValueSerializer

object RemoteKeySerializer : PluginSerializer<RemoteKey> {
    override fun childSerializers(): Array<ValueSerializer<*>> {
        val string = StringCodec
        // code and value are nullable, as are addUpEvent and lowLevel, while delay is a plain Long
        // and prompt and description are plain strings, matching the decode calls below.
        val nullableString = Builtins.nullable(string)
        val nullableInt = Builtins.nullable(IntCodec)
        val bool = BooleanCodec
        return arrayOf<ValueSerializer<*>>(
            string, nullableString, nullableInt, Builtins.nullable(bool), Builtins.nullable(bool), LongCodec, string, string
        )
    }

    override fun serialize(encoder: ValueEncoder, value: RemoteKey) {
        val composite = encoder.beginStructure(descriptor)
        //KEY is always encoded
        composite.encodeStringElement(descriptor, 0, value.key)
        //Encode all optional fields manually
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.code != null)
            composite.encodeNullableSerializableElement(descriptor, 1, StringCodec, value.code)
        // A null code or value is skipped unless defaults are requested, in which case null is
        // written explicitly.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.value != null)
            composite.encodeNullableSerializableElement(descriptor, 2, IntCodec, value.value)
        // addUpEvent and lowLevel are compared with false, so an explicit null differs from the
        // default and is written as null.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.addUpEvent != false)
            composite.encodeNullableSerializableElement(descriptor, 3, BooleanCodec, value.addUpEvent)

        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.lowLevel != false)
            composite.encodeNullableSerializableElement(descriptor, 4, BooleanCodec, value.lowLevel)

        // delay is left out when it equals 50, the same value deserialize starts from.
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.delay != 50L)
            composite.encodeLongElement(descriptor, 5, value.delay)

        // prompt and description are left out when they equal the defaults that deserialize starts
        // from.
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.prompt != "")
            composite.encodeStringElement(descriptor, 6, value.prompt)

        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.description != "")
            composite.encodeStringElement(descriptor, 7, value.description)

        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: ValueDecoder): RemoteKey {
        val composite = decoder.beginStructure(descriptor)
        // Bit i is set once element i has been read
        var mask = 0
        var key: String? = null
        var code: String? = null
        var valueValue: Int? = null
        // An absent element keeps RemoteKey's default.
        var addUpEvent: Boolean? = false
        var lowLevel: Boolean? = false
        // This must match the value serialize compares against, or an omitted delay would decode
        // to a different value.
        var delay = 50L
        var prompt = ""
        var description = ""

        // In sequential mode the format supplies every element in index order, so all eight are
        // read directly and mask is set to 255, all eight bits.
        if (composite.decodeSequentially()) { // sequential decoding protocol
            key = composite.decodeStringElement(descriptor, 0)

            // The null passed as the old value means no previous value is merged.
            code = composite.decodeNullableSerializableElement(descriptor, 1, StringCodec, null)
            valueValue = composite.decodeNullableSerializableElement(descriptor, 2, IntCodec, null)
            addUpEvent = composite.decodeNullableSerializableElement(descriptor, 3, BooleanCodec, null)
            lowLevel = composite.decodeNullableSerializableElement(descriptor, 4, BooleanCodec, null)
            delay = composite.decodeLongElement(descriptor, 5)
            prompt = composite.decodeStringElement(descriptor, 6)
            description = composite.decodeStringElement(descriptor, 7)
            mask = 255
        } else {
            // Elements may arrive in any order or be missing, and each read sets its bit; key and
            // delay alone give 1 or 0x20 = 33.
            while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    -1 -> break // no more elements
                    0 -> {
                        key = composite.decodeStringElement(descriptor, 0)
                        mask = mask or 1
                    }
                    1 -> {
                        // For nullable elements, the value held so far is passed as the previous
                        // value.
                        code = composite.decodeNullableSerializableElement(descriptor, 1, StringCodec, code)
                        mask = mask or 2
                    }
                    2 -> {
                        valueValue = composite.decodeNullableSerializableElement(descriptor, 2, IntCodec, valueValue)
                        mask = mask or 4
                    }
                    3 -> {
                        addUpEvent = composite.decodeNullableSerializableElement(descriptor, 3, BooleanCodec, addUpEvent)
                        mask = mask or 8
                    }
                    4 -> {
                        lowLevel = composite.decodeNullableSerializableElement(descriptor, 4, BooleanCodec, lowLevel)
                        mask = mask or 0x10
                    }
                    5 -> {
                        delay = composite.decodeLongElement(descriptor, 5)
                        mask = mask or 0x20
                    }
                    6 -> {
                        prompt = composite.decodeStringElement(descriptor, 6)
                        mask = mask or 0x40
                    }
                    7 -> {
                        description = composite.decodeStringElement(descriptor, 7)
                        mask = mask or 0x80
                    }
                    else -> throw UnknownIndexException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // Only key has no default.
        if ((mask and 1) != 1) throwMissingFieldException(mask, 1, descriptor)
        // key!! cannot fail here, because the mask check above throws when bit 0 is unset.
        return RemoteKey(
            key!!,
            code,
            valueValue,
            addUpEvent,
            lowLevel,
            delay,
            prompt,
            description
        )
    }

    /**
     * The boolean passed to addElement marks the element optional. It is false only for key,
     * matching the mask check in deserialize.
     */
    override val descriptor: Descriptor = PluginDescriptor("RemoteKey", this, 8).apply {
        addElement("key", false)
        addElement("code", true)
        addElement("value", true)
        addElement("addUpEvent", true)
        addElement("lowLevel", true)
        addElement("delay", true)
        addElement("prompt", true)
        addElement("description", true)
    }
}
