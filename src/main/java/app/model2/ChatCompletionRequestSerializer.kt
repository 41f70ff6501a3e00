/*
 * Converts ChatCompletionRequest values to and from kotlinx.serialization encoders and decoders
 * through a fixed descriptor of 19 indexed elements. Those indexes must agree across the
 * descriptor, childSerializers, serialize and deserialize. Writing always emits messages and
 * model, and emits each other element only when it is non-null or the encoder asks for defaults.
 * Reading collects values into locals and records each element seen as one bit of a mask, then
 * passes mask and values to the ChatCompletionRequest constructor. The file-level suppression lets
 * it use kotlinx.serialization's internal serializer classes.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.model2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import uh.nullable

/**
 * The object has a single shared instance and holds no mutable state, so each call depends only on
 * its arguments and the descriptor.
 */
object ChatCompletionRequestSerializer :
    GeneratedSerializer<ChatCompletionRequest> {
    /**
     * The order of addElement calls fixes each element's index. Index n in childSerializers,
     * serialize, deserialize and bit 1 shl n of the mask must all name the same field. Adding or
     * reordering an element means renumbering all of them. The 19 passed to the constructor must
     * equal the number of elements added.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.example.sdk.ai.provider.openai.api.chat.api.ChatCompletionRequest",
            ChatCompletionRequestSerializer,
            19,
        ).apply {
            // messages is the only element registered as non-optional; every other element is
            // marked optional.
            addElement("messages", false)
            addElement("model", true)
            addElement("frequency_penalty", true)
            addElement("logit_bias", true)
            addElement("logprobs", true)
            addElement("top_logprobs", true)
            addElement("max_tokens", true)
            addElement("n", true)
            addElement("presence_penalty", true)
            addElement("response_format", true)
            addElement("seed", true)
            addElement("stop", true)
            addElement("temperature", true)
            addElement("top_p", true)
            // The wire name "v" is index 14, which serialize fills from value.version and
            // deserialize stores into version.
            addElement("v", true)
            addElement("stream", true)
            addElement("tools", true)
            addElement("tool_choice", true)
            addElement("user", true)
        }

    /**
     * Returns one serializer per descriptor index, in descriptor order. The nullable wrappers mark
     * the elements that may hold null, while messages and model are listed without one. Indexes 0,
     * 3 and 16 take the serializers held in ChatCompletionRequest.childSerializers, the same
     * entries serialize and deserialize use, so all three paths agree.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            ChatCompletionRequest.childSerializers[0].value,
            OpenAIModelSerializer,
            DoubleSerializer.nullable,
            ChatCompletionRequest.childSerializers[3].value.nullable,
            BooleanSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            DoubleSerializer.nullable,
            ResponseFormatSerializer.nullable,
            IntSerializer.nullable,
            StringSerializer.nullable,
            DoubleSerializer.nullable,
            DoubleSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer.nullable,
            ChatCompletionRequest.childSerializers[16].value.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
        )

    override fun serialize(
        encoder: Encoder,
        value: ChatCompletionRequest,
    ) {
        // Every element must be written between beginStructure and the matching endStructure at
        // the end of this method.
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // messages is written with no presence check because it is the required element.
        output.encodeSerializableElement(
            serialDesc,
            0,
            ChatCompletionRequest.childSerializers[0].value,
            value.messages,
        )
        // The model is stored as a plain string and wrapped again for its serializer.
        output.encodeSerializableElement(serialDesc, 1, OpenAIModelSerializer, OpenAIModel(value.model))
        // Every optional element follows this pattern. It is written when its value is non-null or
        // when the encoder is set to emit defaults. For example, frequencyPenalty = null with
        // defaults off leaves the key out entirely, while with defaults on it is written as an
        // explicit null.
        if (output.shouldEncodeElementDefault(serialDesc, 2) || value.frequencyPenalty != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                2,
                DoubleSerializer,
                value.frequencyPenalty,
            )
        }
        // logitBias uses the same ChatCompletionRequest.childSerializers[3] entry that
        // childSerializers and deserialize use for index 3.
        if (output.shouldEncodeElementDefault(serialDesc, 3) || value.logitBias != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                3,
                ChatCompletionRequest.childSerializers[3].value,
                value.logitBias,
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || value.logprobs != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                4,
                BooleanSerializer,
                value.logprobs,
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || value.topLogprobs != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                5,
                IntSerializer,
                value.topLogprobs,
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 6) || value.maxTokens != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                6,
                IntSerializer,
                value.maxTokens,
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 7) || value.choiceCount != null) {
            output.encodeNullableSerializableElement(serialDesc, 7, IntSerializer, value.choiceCount)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 8) || value.presencePenalty != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                8,
                DoubleSerializer,
                value.presencePenalty,
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 9) || value.responseFormat != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                9,
                ResponseFormatSerializer,
                value.responseFormat,
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 10) || value.seed != null) {
            output.encodeNullableSerializableElement(serialDesc, 10, IntSerializer, value.seed)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 11) || value.stop != null) {
            output.encodeNullableSerializableElement(serialDesc, 11, StringSerializer, value.stop)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 12) || value.temperature != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                12,
                DoubleSerializer,
                value.temperature,
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 13) || value.topP != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                13,
                DoubleSerializer,
                value.topP,
            )
        }
        // version goes out under the wire name "v", index 14 in the descriptor.
        if (output.shouldEncodeElementDefault(serialDesc, 14) || value.version != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                14,
                StringSerializer,
                value.version,
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 15) || value.stream != null) {
            output.encodeNullableSerializableElement(serialDesc, 15, BooleanSerializer, value.stream)
        }
        // tools uses ChatCompletionRequest.childSerializers[16], the same entry deserialize uses
        // for index 16.
        if (output.shouldEncodeElementDefault(serialDesc, 16) || value.tools != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                16,
                ChatCompletionRequest.childSerializers[16].value,
                value.tools,
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 17) || value.toolChoice != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                17,
                StringSerializer,
                value.toolChoice,
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 18) || value.user != null) {
            output.encodeNullableSerializableElement(serialDesc, 18, StringSerializer, value.user)
        }
        // endStructure closes the structure opened by beginStructure and must come after the last
        // element.
        output.endStructure(serialDesc)
    }

    /**
     * Reads either in fixed order or in whatever order the decoder reports indexes. It then builds
     * the request from the collected locals plus the presence mask.
     */
    override fun deserialize(decoder: Decoder): ChatCompletionRequest {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        // The locals are loosely typed (List<*>, Map<*, *>) and are filled by casting each decoded
        // element. They stay null until their element is read.
        var messages: List<*>?
        var model: OpenAIModel?
        var frequencyPenalty: Double?
        var logitBias: Map<*, *>?
        var logprobs: Boolean?
        var topLogprobs: Int?
        var maxTokens: Int?
        var choiceCount: Int?
        var presencePenalty: Double?
        var responseFormat: SerializedInterface?
        var seed: Int?
        var stop: String?
        var temperature: Double?
        var topP: Double?
        var version: String?
        var stream: Boolean?
        var tools: List<*>?
        var toolChoice: String?
        var user: String?
        // Each bit marks an element that was present in the input.
        var bitMask = 0
        // When the decoder reports sequential decoding, the elements are read once each in
        // descriptor order. The mask is then set to all 19 bits: 0x7FFFF equals 2^19 − 1.
        if (input.decodeSequentially()) {
            messages =
                input.decodeSerializableElement(
                    serialDesc,
                    0,
                    ChatCompletionRequest.childSerializers[0].value,
                    null,
                ) as List<*>
            // model is decoded through the non-nullable element call, matching its serializer,
            // which childSerializers lists without a nullable wrapper.
            model =
                input.decodeSerializableElement(serialDesc, 1, OpenAIModelSerializer, null) as OpenAIModel?
            frequencyPenalty =
                input.decodeNullableSerializableElement(
                    serialDesc,
                    2,
                    DoubleSerializer,
                    null,
                ) as Double?
            logitBias =
                input.decodeNullableSerializableElement(
                    serialDesc,
                    3,
                    ChatCompletionRequest.childSerializers[3].value,
                    null,
                ) as Map<*, *>?
            logprobs =
                input.decodeNullableSerializableElement(
                    serialDesc,
                    4,
                    BooleanSerializer,
                    null,
                ) as Boolean?
            topLogprobs =
                input.decodeNullableSerializableElement(serialDesc, 5, IntSerializer, null) as Int?
            maxTokens =
                input.decodeNullableSerializableElement(serialDesc, 6, IntSerializer, null) as Int?
            choiceCount =
                input.decodeNullableSerializableElement(serialDesc, 7, IntSerializer, null) as Int?
            presencePenalty =
                input.decodeNullableSerializableElement(
                    serialDesc,
                    8,
                    DoubleSerializer,
                    null,
                ) as Double?
            responseFormat =
                input.decodeNullableSerializableElement(
                    serialDesc,
                    9,
                    ResponseFormatSerializer,
                    null,
                ) as SerializedInterface?
            seed =
                input.decodeNullableSerializableElement(serialDesc, 10, IntSerializer, null) as Int?
            stop =
                input.decodeNullableSerializableElement(
                    serialDesc,
                    11,
                    StringSerializer,
                    null,
                ) as String?
            temperature =
                input.decodeNullableSerializableElement(
                    serialDesc,
                    12,
                    DoubleSerializer,
                    null,
                ) as Double?
            topP =
                input.decodeNullableSerializableElement(
                    serialDesc,
                    13,
                    DoubleSerializer,
                    null,
                ) as Double?
            version =
                input.decodeNullableSerializableElement(
                    serialDesc,
                    14,
                    StringSerializer,
                    null,
                ) as String?
            stream =
                input.decodeNullableSerializableElement(
                    serialDesc,
                    15,
                    BooleanSerializer,
                    null,
                ) as Boolean?
            tools =
                input.decodeNullableSerializableElement(
                    serialDesc,
                    16,
                    ChatCompletionRequest.childSerializers[16].value,
                    null,
                ) as List<*>?
            toolChoice =
                input.decodeNullableSerializableElement(
                    serialDesc,
                    17,
                    StringSerializer,
                    null,
                ) as String?
            user =
                input.decodeNullableSerializableElement(
                    serialDesc,
                    18,
                    StringSerializer,
                    null,
                ) as String?
            bitMask = 0x7FFFF
        } else {
            // Every field starts at null, so an element missing from the input stays null and its
            // mask bit stays clear.
            messages = null
            model = null
            frequencyPenalty = null
            logitBias = null
            logprobs = null
            topLogprobs = null
            maxTokens = null
            choiceCount = null
            presencePenalty = null
            responseFormat = null
            seed = null
            stop = null
            temperature = null
            topP = null
            version = null
            stream = null
            tools = null
            toolChoice = null
            user = null
            var reading = true
            while (reading) {
                // decodeElementIndex returns the index of the next element present in the input.
                // It returns -1 once the structure is exhausted.
                val index = input.decodeElementIndex(serialDesc)
                // Only indexes 0 through 18 and -1 are accepted; any other index throws
                // UnknownFieldException.
                when (index) {
                    0 -> {
                        // The current value is passed as the previous value, so a repeated key is
                        // decoded with the earlier result available to the serializer. Or-ing the
                        // same bit again leaves the mask unchanged.
                        messages =
                            input.decodeSerializableElement(
                                serialDesc,
                                0,
                                ChatCompletionRequest.childSerializers[0].value,
                                messages,
                            ) as List<*>
                        // Element n sets bit 1 shl n, so index 0 sets 0x1 and index 18 sets
                        // 0x40000.
                        bitMask = bitMask or 0x1
                    }

                    1 -> {
                        model =
                            input.decodeSerializableElement(serialDesc, 1, OpenAIModelSerializer, model) as OpenAIModel?
                        bitMask = bitMask or 0x2
                    }

                    2 -> {
                        frequencyPenalty =
                            input.decodeNullableSerializableElement(
                                serialDesc,
                                2,
                                DoubleSerializer,
                                frequencyPenalty,
                            ) as Double?
                        bitMask = bitMask or 0x4
                    }

                    3 -> {
                        logitBias =
                            input.decodeNullableSerializableElement(
                                serialDesc,
                                3,
                                ChatCompletionRequest.childSerializers[3].value,
                                logitBias,
                            ) as Map<*, *>?
                        bitMask = bitMask or 0x8
                    }

                    4 -> {
                        logprobs =
                            input.decodeNullableSerializableElement(
                                serialDesc,
                                4,
                                BooleanSerializer,
                                logprobs,
                            ) as Boolean?
                        bitMask = bitMask or 0x10
                    }

                    5 -> {
                        topLogprobs =
                            input.decodeNullableSerializableElement(
                                serialDesc,
                                5,
                                IntSerializer,
                                topLogprobs,
                            ) as Int?
                        bitMask = bitMask or 0x20
                    }

                    6 -> {
                        maxTokens =
                            input.decodeNullableSerializableElement(
                                serialDesc,
                                6,
                                IntSerializer,
                                maxTokens,
                            ) as Int?
                        bitMask = bitMask or 0x40
                    }

                    7 -> {
                        choiceCount =
                            input.decodeNullableSerializableElement(
                                serialDesc,
                                7,
                                IntSerializer,
                                choiceCount,
                            ) as Int?
                        bitMask = bitMask or 0x80
                    }

                    8 -> {
                        presencePenalty =
                            input.decodeNullableSerializableElement(
                                serialDesc,
                                8,
                                DoubleSerializer,
                                presencePenalty,
                            ) as Double?
                        bitMask = bitMask or 0x100
                    }

                    9 -> {
                        responseFormat =
                            input.decodeNullableSerializableElement(
                                serialDesc,
                                9,
                                ResponseFormatSerializer,
                                responseFormat,
                            ) as SerializedInterface?
                        bitMask = bitMask or 0x200
                    }

                    10 -> {
                        seed =
                            input.decodeNullableSerializableElement(
                                serialDesc,
                                10,
                                IntSerializer,
                                seed,
                            ) as Int?
                        bitMask = bitMask or 0x400
                    }

                    11 -> {
                        stop =
                            input.decodeNullableSerializableElement(
                                serialDesc,
                                11,
                                StringSerializer,
                                stop,
                            ) as String?
                        bitMask = bitMask or 0x800
                    }

                    // Index 12 sets 0x1000. An input holding only messages and temperature ends
                    // the loop with mask 0x1 or 0x1000 = 0x1001, and every other field stays null.
                    12 -> {
                        temperature =
                            input.decodeNullableSerializableElement(
                                serialDesc,
                                12,
                                DoubleSerializer,
                                temperature,
                            ) as Double?
                        bitMask = bitMask or 0x1000
                    }

                    13 -> {
                        topP =
                            input.decodeNullableSerializableElement(
                                serialDesc,
                                13,
                                DoubleSerializer,
                                topP,
                            ) as Double?
                        bitMask = bitMask or 0x2000
                    }

                    14 -> {
                        version =
                            input.decodeNullableSerializableElement(
                                serialDesc,
                                14,
                                StringSerializer,
                                version,
                            ) as String?
                        bitMask = bitMask or 0x4000
                    }

                    15 -> {
                        stream =
                            input.decodeNullableSerializableElement(
                                serialDesc,
                                15,
                                BooleanSerializer,
                                stream,
                            ) as Boolean?
                        bitMask = bitMask or 0x8000
                    }

                    16 -> {
                        tools =
                            input.decodeNullableSerializableElement(
                                serialDesc,
                                16,
                                ChatCompletionRequest.childSerializers[16].value,
                                tools,
                            ) as List<*>?
                        bitMask = bitMask or 0x10000
                    }

                    17 -> {
                        toolChoice =
                            input.decodeNullableSerializableElement(
                                serialDesc,
                                17,
                                StringSerializer,
                                toolChoice,
                            ) as String?
                        bitMask = bitMask or 0x20000
                    }

                    18 -> {
                        user =
                            input.decodeNullableSerializableElement(
                                serialDesc,
                                18,
                                StringSerializer,
                                user,
                            ) as String?
                        bitMask = bitMask or 0x40000
                    }

                    -1 -> {
                        // An index of -1 ends the loop; no further elements are read.
                        reading = false
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure runs after either branch, closing the structure opened by beginStructure.
        input.endStructure(serialDesc)
        // The mask comes first, followed by the values in descriptor order. model?.value turns the
        // wrapper back into its plain string, or null when no model element was read.
        return ChatCompletionRequest(
            bitMask,
            messages,
            model?.value,
            frequencyPenalty,
            logitBias,
            logprobs,
            topLogprobs,
            maxTokens,
            choiceCount,
            presencePenalty,
            responseFormat,
            seed,
            stop,
            temperature,
            topP,
            version,
            stream,
            tools,
            toolChoice,
            user,
        )
    }
}
