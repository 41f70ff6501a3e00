/*
 * Converts SettingComponent to and from a kotlinx.serialization format as a three-element
 * structure: id, type and an optional properties map. The map's serializer is the lazily created
 * entry at index 2 of SettingComponent.childSerializers, and childSerializers, deserialize and
 * serialize all share it. Decoding builds a three-bit mask of the fields it saw. The secondary
 * constructor requires bits 1 and 2 and substitutes an empty map when bit 4 is unset. Serializing
 * skips an empty map unless the format asks for defaults, so a component with no properties
 * round-trips without a properties key.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.settings.model2

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object SettingComponentSerializer : GeneratedSerializer<SettingComponent> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "presentation.ui.main.settings.models.SettingComponent",
            this,
            3,
        ).apply {
            addElement("id", false)
            addElement("type", false)
            // The true flag marks properties as optional, which is what lets the input omit it; id
            // and type stay required.
            addElement("properties", true)
        }

    /**
     * Only index 2 of SettingComponent.childSerializers is non-null, so only that entry may be
     * dereferenced with !!.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            String.serializer(),
            SettingComponent.childSerializers[2]!!.value,
        )

    override fun deserialize(decoder: Decoder): SettingComponent {
        var field3: Map<String, String>?
        var field1: String? = null
        var field2: String?
        val loadedProperties: Int
        val serialDescriptor = this.descriptor
        val requestBody = decoder.beginStructure(serialDescriptor)
        val fieldLoaders = SettingComponent.childSerializers
        if (requestBody.decodeSequentially()) {
            field1 = requestBody.decodeStringElement(serialDescriptor, 0)
            field2 = requestBody.decodeStringElement(serialDescriptor, 1)
            field3 =
                requestBody.decodeSerializableElement(
                    descriptor = serialDescriptor,
                    index = 2,
                    deserializer = fieldLoaders[2]!!.value as DeserializationStrategy<Map<String, String>>,
                    previousValue = null,
                )
            // Sequential decoding reads all three elements, so every bit is set: 1 or 2 or 4 = 7.
            loadedProperties = 0x7
        } else {
            var notFinished = true
            // Despite its name, index accumulates the mask of seen fields and is copied into
            // loadedProperties after the loop.
            var index = 0
            field2 = null
            field3 = null
            while (notFinished) {
                val fieldIndex = requestBody.decodeElementIndex(serialDescriptor)
                when (fieldIndex) {
                    -1 -> {
                        notFinished = false
                    }

                    0 -> {
                        field1 = requestBody.decodeStringElement(serialDescriptor, 0)
                        index = index or 0x1
                    }

                    1 -> {
                        field2 = requestBody.decodeStringElement(serialDescriptor, 1)
                        index = index or 0x2
                    }

                    2 -> {
                        // field3 is passed as the previous value, so a repeated properties key
                        // hands the decoder the map read so far rather than nothing.
                        field3 =
                            requestBody.decodeSerializableElement(
                                serialDescriptor,
                                2,
                                fieldLoaders[2]!!.value as DeserializationStrategy<Map<String, String>>,
                                field3,
                            )
                        index = index or 0x4
                    }

                    else -> {
                        throw UnknownFieldException(fieldIndex)
                    }
                }
            }
            // For example, input with only id and type ends with mask 3. The constructor then
            // passes its check and uses an empty map for properties.
            loadedProperties = index
        }
        requestBody.endStructure(serialDescriptor)
        // Here the mask comes first, unlike the other model constructors, and the order must match
        // SettingComponent's secondary constructor.
        return SettingComponent(loadedProperties, field1, field2, field3)
    }

    override fun serialize(
        encoder: Encoder,
        value: SettingComponent,
    ) {
        val component = value
        val serialDescriptor = this.descriptor
        val composite = encoder.beginStructure(serialDescriptor)
        val fieldLoaders = SettingComponent.childSerializers
        val idValue = component.id
        val propertyValue = component.properties
        composite.encodeStringElement(
            descriptor = serialDescriptor,
            index = 0,
            value = idValue,
        )
        composite.encodeStringElement(
            descriptor = serialDescriptor,
            index = 1,
            value = component.type,
        )
        // The properties map is only written when it differs from its default.
        if (composite.shouldEncodeElementDefault(
                descriptor = serialDescriptor,
                index = 2,
            ) ||
            propertyValue != emptyMap<String, String>()
        ) {
            // shouldEncodeElementDefault can force this write even for an empty map. Otherwise an
            // empty map is left out, and decoding restores it as the default.
            composite.encodeSerializableElement(
                descriptor = serialDescriptor,
                index = 2,
                serializer = fieldLoaders[2]!!.value as SerializationStrategy<Map<String, String>>,
                value = propertyValue,
            )
        }
        composite.endStructure(serialDescriptor)
    }
}
