/*
 * Reads and writes AiProvider as nine optional elements: the seven constructor properties under
 * short serial names, plus the mutable manager and isInitiated fields. Decoding collects each
 * element into a local and sets a bit in all. It then builds the data class from the constructor
 * values and assigns manager and isInitiated afterwards, because they are not constructor
 * parameters. Encoding mirrors this and skips any element equal to its default unless the format
 * asks for defaults. The manager element goes through a contextual serializer for
 * GenerativeClient, so the format's serializers module supplies how it is handled at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package ai.config

import app.ai.GenerativeClient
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
@Suppress("UNCHECKED_CAST")
object AiProviderSerializer : GeneratedSerializer<AiProvider> {
    /**
     * Indices map in order to id, providerType, provider, description, key, url, cdn, manager and
     * isInitiated. The serial names here are the keys used in encoded output, not the property
     * names.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.calrelix.sdk.ai.config.AiProvider", this, 9).apply {
        addElement("id", true)
        addElement("pt", true)
        addElement("pd", true)
        addElement("de", true)
        addElement("dd", true)
        addElement("hh", true)
        addElement("cdn", true)
        addElement("manager", true)
        addElement("isInitiated", true)
    }

    /**
     * Only slot 7 of AiProvider.lazySerializers is set and the other eight slots stay null, which
     * is why every use here reads ser[7]!!.
     */
    override fun childSerializers(): Array<KSerializer<*>> = AiProvider.lazySerializers.let { ser ->
        arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            (ser[7]!!.value as KSerializer<GenerativeClient>).nullable,
            Boolean.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): AiProvider {
        val desc = descriptor
        val cd = decoder.beginStructure(desc)

        var id: String? = null
        var providerType: String? = null
        var provider: String? = null
        var description: String? = null
        var key: String? = null
        var url: String? = null
        var cdn: String? = null
        var manager: GenerativeClient? = null
        // isInitiated starts as false, so an absent element leaves the field default in place.
        var isInitiated = false

        val ser = AiProvider.lazySerializers

        // Bits 1 through 256 mark elements 0 through 8. For example, with only pd and dd present,
        // all is 4 or 16, which is 20.
        var all = 0

        if (cd.decodeSequentially()) {
            id = cd.decodeStringElement(desc, 0).also { all = all or 1 }
            providerType = cd.decodeStringElement(desc, 1).also { all = all or 2 }
            provider = cd.decodeStringElement(desc, 2).also { all = all or 4 }
            description = cd.decodeStringElement(desc, 3).also { all = all or 8 }
            key = cd.decodeStringElement(desc, 4).also { all = all or 16 }
            url = cd.decodeNullableSerializableElement(desc, 5, String.serializer(), null).also { all = all or 32 }
            cdn = cd.decodeNullableSerializableElement(desc, 6, String.serializer(), null).also { all = all or 64 }
            // The decoded client is kept on the instance as it is. isInitiated comes only from
            // element 8 and is not derived from whether a manager arrived.
            manager = cd.decodeNullableSerializableElement(desc, 7, ser[7]!!.value as KSerializer<GenerativeClient>, null).also {
                all = all or 128
            }
            isInitiated = cd.decodeBooleanElement(desc, 8).also { all = all or 256 }
        } else while (true) {
            // No element is required, so unlike the other serializers there is no missing-field
            // check after this loop. Any index outside 0..8 still throws UnknownFieldException.
            when (val idx = cd.decodeElementIndex(desc)) {
                -1 -> break
                0 -> id = cd.decodeStringElement(desc, 0).also { all = all or 1 }
                1 -> providerType = cd.decodeStringElement(desc, 1).also { all = all or 2 }
                2 -> provider = cd.decodeStringElement(desc, 2).also { all = all or 4 }
                3 -> description = cd.decodeStringElement(desc, 3).also { all = all or 8 }
                4 -> key = cd.decodeStringElement(desc, 4).also { all = all or 16 }
                5 -> url = cd.decodeNullableSerializableElement(desc, 5, String.serializer(), url).also {
                    all = all or 32
                }
                6 -> cdn = cd.decodeNullableSerializableElement(desc, 6, String.serializer(), cdn).also {
                    all = all or 64
                }
                7 -> manager = cd.decodeNullableSerializableElement(desc, 7, ser[7]!!.value as KSerializer<GenerativeClient>, manager).also {
                    all = all or 128
                }
                8 -> isInitiated = cd.decodeBooleanElement(desc, 8).also { all = all or 256 }

                else -> throw UnknownFieldException(idx)
            }
        }

        cd.endStructure(desc)

        // Absent elements take the constructor defaults: empty strings, AiProviderType.OPENAI.name
        // for providerType, and null for url and cdn.
        return AiProvider(
            id = if ((all and 1) == 0) "" else id ?: "",
            providerType = if ((all and 2) == 0) AiProviderType.OPENAI.name else providerType!!,
            provider = if ((all and 4) == 0) "" else provider ?: "",
            description = if ((all and 8) == 0) "" else description ?: "",
            key = if ((all and 16) == 0) "" else key ?: "",
            url = url,
            cdn = cdn
        ).apply {
            // manager and isInitiated live outside the constructor, so they are restored here. An
            // absent manager element leaves the field null.
            this.manager = manager
            this.isInitiated = isInitiated
        }
    }

    override fun serialize(encoder: Encoder, value: AiProvider) {
        val url = value.url
        val cdn = value.cdn
        val desc = descriptor
        val comp = encoder.beginStructure(desc)
        val ser = AiProvider.lazySerializers
        // Each element is skipped when it equals its constructor or field default, unless the
        // encoder requests defaults. For example, a providerType equal to
        // AiProviderType.OPENAI.name or an empty key writes nothing, and decoding restores the
        // same value.
        if (comp.shouldEncodeElementDefault(desc, 0) || value.id != "") {
            comp.encodeStringElement(desc, 0, value.id)
        }
        if (comp.shouldEncodeElementDefault(desc, 1) || value.providerType != AiProviderType.OPENAI.name) {
            comp.encodeStringElement(desc, 1, value.providerType)
        }
        if (comp.shouldEncodeElementDefault(desc, 2) || value.provider != "") {
            comp.encodeStringElement(desc, 2, value.provider)
        }
        if (comp.shouldEncodeElementDefault(desc, 3) || value.description != "") {
            comp.encodeStringElement(desc, 3, value.description)
        }
        if (comp.shouldEncodeElementDefault(desc, 4) || value.key != "") {
            comp.encodeStringElement(desc, 4, value.key)
        }
        if (comp.shouldEncodeElementDefault(desc, 5) || url != null) {
            comp.encodeNullableSerializableElement(desc, 5, String.serializer(), url)
        }
        if (comp.shouldEncodeElementDefault(desc, 6) || cdn != null) {
            comp.encodeNullableSerializableElement(desc, 6, String.serializer(), cdn)
        }
        // A non-null manager is always written, through the contextual serializer from slot 7.
        if (comp.shouldEncodeElementDefault(desc, 7) || value.manager != null) {
            comp.encodeNullableSerializableElement(desc, 7, ser[7]!!.value as KSerializer<GenerativeClient>, value.manager)
        }
        // isInitiated is written only when it is true or defaults are requested, since false is
        // its field default.
        if (comp.shouldEncodeElementDefault(desc, 8) || value.isInitiated) {
            comp.encodeBooleanElement(desc, 8, value.isInitiated)
        }
        comp.endStructure(desc)
    }
}
