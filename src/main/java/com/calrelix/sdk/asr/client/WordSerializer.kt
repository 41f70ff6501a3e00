/*
 * Implements a kotlinx.serialization serializer for RecognizedWord by hand, with three optional
 * nullable fields: text, offsetMilliseconds and durationMilliseconds. Decoding gathers the values
 * into locals along with a bitmask of which fields appeared, then passes the mask and the values
 * to the RecognizedWord constructor. Encoding writes a field only when it is non-null or the
 * format asks for defaults to be encoded. The file-level suppression lets this object use the
 * library's internal generated-serializer classes.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.calrelix.sdk.asr.client

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(InternalSerializationApi::class)
internal object WordSerializer : kotlinx.serialization.internal.GeneratedSerializer<RecognizedWord> {

    /**
     * The element order 0, 1, 2 must match the indexes used in deserialize, serialize and
     * childSerializers. The true argument marks each element optional, so a missing key does not
     * make decoding fail.
     */
    override val descriptor: SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.calrelix.sdk.asr.client.Word", this, 3).apply {
            addElement("text", true)
            addElement("offsetMilliseconds", true)
            addElement("durationMilliseconds", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(String.serializer().nullable, Long.serializer().nullable, Long.serializer().nullable)

    override fun deserialize(decoder: Decoder): RecognizedWord = decoder.decodeStructure(descriptor) {
        var flag = 0
        var strValue: String? = null
        var nullableLongValue: Long? = null
        var nullableLongValue2: Long? = null
        // In sequential mode, the format supplies all three elements in order with no index
        // lookup, so all three presence bits are set.
        if (decodeSequentially()) {
            strValue = decodeNullableSerializableElement(descriptor, 0, String.serializer())
            nullableLongValue = decodeNullableSerializableElement(descriptor, 1, Long.serializer())
            nullableLongValue2 = decodeNullableSerializableElement(descriptor, 2, Long.serializer())
            flag = 0b111
        } else {
            var decodeDone = true
            while (decodeDone) {
                // Each key that appears ORs in its own bit. For example, input with only text and
                // durationMilliseconds gives 0b101 (5) and leaves offsetMilliseconds null. A
                // repeated key replaces the earlier value.
                when (val index = decodeElementIndex(descriptor)) {
                    DECODE_DONE -> decodeDone = false
                    0 -> {
                        strValue = decodeNullableSerializableElement(descriptor, 0, String.serializer(), strValue)
                        flag = flag or 0b1
                    }
                    1 -> {
                        nullableLongValue = decodeNullableSerializableElement(descriptor, 1, Long.serializer(), nullableLongValue)
                        flag = flag or 0b10
                    }
                    2 -> {
                        nullableLongValue2 = decodeNullableSerializableElement(descriptor, 2, Long.serializer(), nullableLongValue2)
                        flag = flag or 0b100
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        RecognizedWord(flag, strValue, nullableLongValue, nullableLongValue2)
    }

    override fun serialize(encoder: Encoder, value: RecognizedWord) = encoder.encodeStructure(descriptor) {
        // With default encoding off, a null field is left out entirely, so on decode it reads back
        // the same as an absent key: null, with its presence bit unset.
        if (shouldEncodeElementDefault(descriptor, 0) || value.text != null) {
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.text)
        }
        if (shouldEncodeElementDefault(descriptor, 1) || value.offsetMilliseconds != null) {
            encodeNullableSerializableElement(descriptor, 1, Long.serializer(), value.offsetMilliseconds)
        }
        if (shouldEncodeElementDefault(descriptor, 2) || value.durationMilliseconds != null) {
            encodeNullableSerializableElement(descriptor, 2, Long.serializer(), value.durationMilliseconds)
        }
    }
}
