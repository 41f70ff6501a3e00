/*
 * Writes a GeminiModel as its bare string, so GeminiModel("x") appears as "x" rather than as an
 * object with a value key, and reads it back the same way.
 */
package app.gemini.textgeneration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object GeminiModelSerializer : KSerializer<GeminiModel> {
    // Describes GeminiModel as an inline class wrapping a single string value
    override val descriptor: SerialDescriptor = object : SerialDescriptor by (buildClassSerialDescriptor("com.calrelix.sdk.ai.provider.gemini.textGeneration.GeminiModel") {
        element<String>("value")
    }) {
        override val isInline: Boolean
            get() = true
    }

    override fun serialize(encoder: Encoder, value: GeminiModel) {
        // encodeInline returns an encoder for the wrapped value alone, so only the string reaches
        // the output.
        encoder.encodeInline(descriptor).encodeString(value.value)
    }

    override fun deserialize(decoder: Decoder): GeminiModel =
        GeminiModel(decoder.decodeInline(descriptor).decodeString())

}
