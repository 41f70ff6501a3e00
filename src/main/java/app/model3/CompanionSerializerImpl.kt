package app.model3

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** ModelContainer's serializer, which its companion hands out: an object with no fields. */
object CompanionSerializerImpl : KSerializer<ModelContainer> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ModelContainer")
    override fun serialize(encoder: Encoder, value: ModelContainer) = encoder.encodeStructure(descriptor) {}
    override fun deserialize(decoder: Decoder): ModelContainer = decoder.decodeStructure(descriptor) { ModelContainer() }
}
