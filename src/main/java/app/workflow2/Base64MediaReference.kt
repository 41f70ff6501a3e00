package app.workflow2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/** A media file given to a workflow run, its content in Base64. */
@Serializable
class Base64MediaReference(val type: String, @SerialName("transfer_method") val transferMethod: String = "base64", val data: String)

/** A workflow run's input: a text as itself, a media file as its reference. */
object Base64MediaReferenceSerializer : KSerializer<Any> {
    override val descriptor = JsonElement.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Any) = encoder.encodeSerializableValue(
        JsonElement.serializer(),
        if (value is Base64MediaReference) Json.encodeToJsonElement(Base64MediaReference.serializer(), value) else JsonPrimitive(value.toString()),
    )

    override fun deserialize(decoder: Decoder): Any =
        decoder.decodeSerializableValue(JsonElement.serializer()).let { (it as? JsonPrimitive)?.content ?: it }
}
