/*
 * Reads and writes CombinedPhrase, a pair of an optional channel number and a required text,
 * following the pattern of plugin-generated serializers. The descriptor puts channel at index 0
 * and text at index 1, and childSerializers, deserialize and serialize all rely on that order.
 * Decoding collects both values with a presence bitmask and rejects input without text. Encoding
 * omits a null channel unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.calrelix.sdk.asr.client

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object CombinedPhraseSerializer : GeneratedSerializer<CombinedPhrase> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.calrelix.sdk.asr.client.CombinedPhrase",
            this,
            2,
        ).apply {
            addElement("channel", isOptional = true)
            addElement("text", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer().nullable,
        String.serializer(),
    )

    override fun deserialize(decoder: Decoder): CombinedPhrase {
        val d = decoder.beginStructure(descriptor)
        var channel: Int? = null
        var text: String? = null
        var setMember = 0
        // In sequential mode both elements are read in index order, so both presence bits are set
        // at once.
        if (d.decodeSequentially()) {
            channel = d.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), null)
            setMember = 0x3
            text = d.decodeStringElement(descriptor, 1)
        } else {
            var loop = true
            while (loop) {
                // Keys may arrive in any order; bit 0 marks channel and bit 1 marks text.
                when (val index = d.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    0 -> {
                        channel = d.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            Int.serializer(),
                            channel,
                        )
                        setMember = setMember or 1
                    }
                    1 -> {
                        text = d.decodeStringElement(descriptor, 1)
                        setMember = setMember or 2
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        d.endStructure(descriptor)
        // Text is the only required element: an input carrying only channel leaves setMember at 1,
        // and 1 and 2 is 0, so decoding fails; a missing channel stays null.
        if (setMember and 0x2 == 0) throwMissingFieldException(setMember, 0b10, descriptor)
        return CombinedPhrase(channel, text!!)
    }

    override fun serialize(encoder: Encoder, value: CombinedPhrase) {
        val e = encoder.beginStructure(descriptor)
        // Channel is written only when non-null or when defaults are encoded, so a phrase without
        // a channel is written with just its text.
        if (e.shouldEncodeElementDefault(descriptor, 0) || value.channel != null) {
            e.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.channel)
        }
        e.encodeStringElement(descriptor, 1, value.text)
        e.endStructure(descriptor)
    }
}
