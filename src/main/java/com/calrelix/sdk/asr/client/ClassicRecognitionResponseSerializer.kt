/*
 * Converts ClassicRecognitionResponse to and from a structured format by hand, in the same shape
 * the serialization plugin produces. The descriptor fixes six elements in constructor order,
 * childSerializers gives each one's type, and deserialize and serialize both walk the same indices
 * 0 to 5, so all three must change together. Decoding records which elements arrived in a bitmask
 * and fails only when RecognitionStatus, the one required element, is absent. Encoding always
 * writes RecognitionStatus and leaves out null optional fields unless the format asks for
 * defaults. The file-level suppression lets the code reach library members that are otherwise
 * internal.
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
object ClassicRecognitionResponseSerializer : GeneratedSerializer<ClassicRecognitionResponse> {
    /**
     * The element names are the keys looked up in the input and written to the output, so they
     * keep the capitalised field names; isOptional marks which keys may be absent without failing
     * the decode.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.calrelix.sdk.asr.client.MicrosoftSpeechApiClient.recognizeWithClassicApi.ClassicRecognitionResponse",
            this,
            6,
        ).apply {
            addElement("RecognitionStatus", isOptional = false)
            addElement("DisplayText", isOptional = true)
            addElement("Offset", isOptional = true)
            addElement("Duration", isOptional = true)
            addElement("ErrorCode", isOptional = true)
            addElement("ErrorDetails", isOptional = true)
        }

    /**
     * The order must match the descriptor's indices: index 0 is a non-null String, 2 and 3 are
     * nullable Long, and 1, 4 and 5 are nullable String.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer().nullable,
        Long.serializer().nullable,
        Long.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
    )

    /**
     * Each element is held in a local var until the structure ends, because the constructor needs
     * all six at once; setMember gets bit (1 shl index) for each element seen.
     */
    override fun deserialize(decoder: Decoder): ClassicRecognitionResponse {
        val d = decoder.beginStructure(descriptor)
        var recognitionStatus: String? = null
        var displayText: String? = null
        var offset: Long? = null
        var duration: Long? = null
        var errorCode: String? = null
        var errorDetails: String? = null
        var setMember = 0
        // Formats that guarantee every element in index order take this path and read each index
        // once, without asking which element comes next.
        if (d.decodeSequentially()) {
            recognitionStatus = d.decodeStringElement(descriptor, 0)
            // All six bits are set up front because this path reads every element, so the
            // required-field check at the end always passes here.
            setMember = 0x3F
            displayText = d.decodeNullableSerializableElement(
                descriptor,
                1,
                String.serializer(),
                null,
            )
            offset = d.decodeNullableSerializableElement(descriptor, 2, Long.serializer(), null)
            duration = d.decodeNullableSerializableElement(descriptor, 3, Long.serializer(), null)
            errorCode = d.decodeNullableSerializableElement(
                descriptor,
                4,
                String.serializer(),
                null,
            )
            errorDetails = d.decodeNullableSerializableElement(
                descriptor,
                5,
                String.serializer(),
                null,
            )
        } else {
            var loop = true
            while (loop) {
                // Otherwise the decoder reports the next element in any order until DECODE_DONE; a
                // repeated key replaces the earlier value, and an index outside 0..5 aborts
                // decoding.
                when (val index = d.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    0 -> {
                        recognitionStatus = d.decodeStringElement(descriptor, 0)
                        setMember = setMember or 1
                    }
                    1 -> {
                        displayText = d.decodeNullableSerializableElement(
                            descriptor,
                            1,
                            String.serializer(),
                            displayText,
                        )
                        setMember = setMember or 2
                    }
                    2 -> {
                        offset = d.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            Long.serializer(),
                            offset,
                        )
                        setMember = setMember or 4
                    }
                    3 -> {
                        duration = d.decodeNullableSerializableElement(
                            descriptor,
                            3,
                            Long.serializer(),
                            duration,
                        )
                        setMember = setMember or 8
                    }
                    4 -> {
                        errorCode = d.decodeNullableSerializableElement(
                            descriptor,
                            4,
                            String.serializer(),
                            errorCode,
                        )
                        setMember = setMember or 16
                    }
                    5 -> {
                        errorDetails = d.decodeNullableSerializableElement(
                            descriptor,
                            5,
                            String.serializer(),
                            errorDetails,
                        )
                        setMember = setMember or 32
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        d.endStructure(descriptor)
        // Only bit 0 is required: an input with just DisplayText and Offset leaves setMember at 6,
        // and 6 and 1 is 0, so decoding fails naming RecognitionStatus; absent optional fields
        // simply stay null.
        if (setMember and 0x1 == 0) throwMissingFieldException(setMember, 0b1, descriptor)
        // The non-null assertion holds because bit 0 being set means index 0 was decoded as a
        // non-null string.
        return ClassicRecognitionResponse(recognitionStatus!!, displayText, offset, duration, errorCode, errorDetails)
    }

    override fun serialize(encoder: Encoder, value: ClassicRecognitionResponse) {
        val e = encoder.beginStructure(descriptor)
        e.encodeStringElement(descriptor, 0, value.RecognitionStatus)
        // An optional field is written when it is non-null or when the format is set to encode
        // default values; a null DisplayText with defaults off is left out entirely rather than
        // written as null.
        if (e.shouldEncodeElementDefault(descriptor, 1) || value.DisplayText != null) {
            e.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.DisplayText)
        }
        if (e.shouldEncodeElementDefault(descriptor, 2) || value.Offset != null) {
            e.encodeNullableSerializableElement(descriptor, 2, Long.serializer(), value.Offset)
        }
        if (e.shouldEncodeElementDefault(descriptor, 3) || value.Duration != null) {
            e.encodeNullableSerializableElement(descriptor, 3, Long.serializer(), value.Duration)
        }
        if (e.shouldEncodeElementDefault(descriptor, 4) || value.ErrorCode != null) {
            e.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.ErrorCode)
        }
        if (e.shouldEncodeElementDefault(descriptor, 5) || value.ErrorDetails != null) {
            e.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.ErrorDetails)
        }
        e.endStructure(descriptor)
    }
}
