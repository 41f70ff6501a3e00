/*
 * Converts SettingComponentsConfig to and from any kotlinx.serialization format by hand, in the
 * shape the serialization plugin generates. The descriptor fixes fourteen element names and their
 * indices, and childSerializers exposes the matching element serializers. Both deserialize and
 * serialize fetch those same serializers from SettingComponentsConfig.childSerializers by index.
 * Decoding records each element it sees as a bit in flags and hands that mask to the data class's
 * bitmask constructor, which rejects missing required elements and fills in defaults. Encoding
 * always writes the first five elements and writes the rest only when they differ from an empty
 * list or the format asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.settings.model2

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object SettingComponentsConfigSerializer : GeneratedSerializer<SettingComponentsConfig> {
    /**
     * The serial name is this string, not the Kotlin class name, and 14 must equal the number of
     * addElement calls. Each call's position becomes the element index used everywhere below, and
     * true marks the element optional, so only the first five are required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("presentation.ui.main.settings.models.SettingComponentsConfig", this, 14).apply {
            addElement("items", false)
            addElement("components", false)
            addElement("engines", false)
            addElement("regions", false)
            addElement("languages", false)
            addElement("speechLanguage", true)
            addElement("speechRegions", true)
            addElement("speechSilenceDuration", true)
            addElement("timeDisplays", true)
            addElement("autoInstallApk", true)
            addElement("weatherUnit", true)
            addElement("dateFormat", true)
            addElement("timeFormat", true)
            addElement("photoCastInterval", true)
        }

    /**
     * The array order must match the descriptor's element indices, and reading each value forces
     * its lazy entry. Indices 10 to 13 are wrapped with nullable to match the nullable properties
     * weatherUnit, dateFormat, timeFormat and photoCastInterval.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazyArr = SettingComponentsConfig.childSerializers
        return arrayOf(
            lazyArr[0].value as KSerializer<*>,
            lazyArr[1].value as KSerializer<*>,
            lazyArr[2].value as KSerializer<*>,
            lazyArr[3].value as KSerializer<*>,
            lazyArr[4].value as KSerializer<*>,
            lazyArr[5].value as KSerializer<*>,
            lazyArr[6].value as KSerializer<*>,
            lazyArr[7].value as KSerializer<*>,
            lazyArr[8].value as KSerializer<*>,
            lazyArr[9].value as KSerializer<*>,
            (lazyArr[10].value as KSerializer<Any>).nullable,
            (lazyArr[11].value as KSerializer<Any>).nullable,
            (lazyArr[12].value as KSerializer<Any>).nullable,
            (lazyArr[13].value as KSerializer<Any>).nullable,
        )
    }

    /**
     * Ends in the bitmask constructor, which throws if any of bits 0 to 4 is unset. Input lacking
     * one of the first five elements therefore fails even though reading it succeeded.
     */
    override fun deserialize(decoder: Decoder): SettingComponentsConfig {
        val descriptor = this.descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        val lazyArr = SettingComponentsConfig.childSerializers

        var items: List<*>?             = null
        var components: List<*>?         = null
        var engines: List<*>?             = null
        var regions: List<*>?             = null
        var languages: List<*>?         = null
        var speechLanguage: List<*>?     = null
        var speechRegions: List<*>?     = null
        var speechSilenceDuration: List<*>? = null
        var timeDisplays: List<*>?         = null
        var autoInstallApk: List<*>?     = null
        var weatherUnit: List<*>?         = null
        var dateFormat: List<*>?         = null
        var timeFormat: List<*>?         = null
        var photoCastInterval: List<*>?     = null

        var flags = 0
        // Formats that return true here supply every element in index order without naming
        // indices, so all fourteen are read in turn and none can be absent.
        if (beginStructure.decodeSequentially()) {
            items = beginStructure.decodeSerializableElement(descriptor, 0, lazyArr[0].value as DeserializationStrategy<List<*>>, null)
            components = beginStructure.decodeSerializableElement(descriptor, 1, lazyArr[1].value as DeserializationStrategy<List<*>>, null)
            engines = beginStructure.decodeSerializableElement(descriptor, 2, lazyArr[2].value as DeserializationStrategy<List<*>>, null)
            regions = beginStructure.decodeSerializableElement(descriptor, 3, lazyArr[3].value as DeserializationStrategy<List<*>>, null)
            languages = beginStructure.decodeSerializableElement(descriptor, 4, lazyArr[4].value as DeserializationStrategy<List<*>>, null)
            speechLanguage = beginStructure.decodeSerializableElement(descriptor, 5, lazyArr[5].value as DeserializationStrategy<List<*>>, null)
            speechRegions = beginStructure.decodeSerializableElement(descriptor, 6, lazyArr[6].value as DeserializationStrategy<List<*>>, null)
            speechSilenceDuration = beginStructure.decodeSerializableElement(descriptor, 7, lazyArr[7].value as DeserializationStrategy<List<*>>, null)
            timeDisplays = beginStructure.decodeSerializableElement(descriptor, 8, lazyArr[8].value as DeserializationStrategy<List<*>>, null)
            autoInstallApk = beginStructure.decodeSerializableElement(descriptor, 9, lazyArr[9].value as DeserializationStrategy<List<*>>, null)

            // Nullable reads let an encoded null decode to null for these four elements only.
            weatherUnit = beginStructure.decodeNullableSerializableElement(descriptor, 10, lazyArr[10].value as DeserializationStrategy<List<*>?>, null)
            dateFormat = beginStructure.decodeNullableSerializableElement(descriptor, 11, lazyArr[11].value as DeserializationStrategy<List<*>?>, null)
            timeFormat = beginStructure.decodeNullableSerializableElement(descriptor, 12, lazyArr[12].value as DeserializationStrategy<List<*>?>, null)
            photoCastInterval = beginStructure.decodeNullableSerializableElement(descriptor, 13, lazyArr[13].value as DeserializationStrategy<List<*>?>, null)

            // 16383 is 2^14 − 1, all fourteen bits set, since every element was read.
            flags = 16383
        } else {
            // Otherwise the format names each element it finds, in any order and as often as it
            // appears, and the loop runs until it reports DECODE_DONE.
            var notDone = true
            while (notDone) {
                // Any index other than DECODE_DONE or 0 to 13 reaches the else branch and aborts
                // decoding with UnknownFieldException.
                when (val elementIndex = beginStructure.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> notDone = false
                    // Element i sets bit 1 shl i in flags, and the current value is passed as the
                    // previous one, so a repeated element is decoded with it at hand. Example:
                    // input holding items, components, engines, regions, languages and dateFormat
                    // gives flags 31 or 2048 = 2079.
                    0 -> { items = beginStructure.decodeSerializableElement(descriptor, 0, lazyArr[0].value as DeserializationStrategy<List<*>>, items); flags = flags or 1 }
                    1 -> { components = beginStructure.decodeSerializableElement(descriptor, 1, lazyArr[1].value as DeserializationStrategy<List<*>>, components); flags = flags or 2 }
                    2 -> { engines = beginStructure.decodeSerializableElement(descriptor, 2, lazyArr[2].value as DeserializationStrategy<List<*>>, engines); flags = flags or 4 }
                    3 -> { regions = beginStructure.decodeSerializableElement(descriptor, 3, lazyArr[3].value as DeserializationStrategy<List<*>>, regions); flags = flags or 8 }
                    4 -> { languages = beginStructure.decodeSerializableElement(descriptor, 4, lazyArr[4].value as DeserializationStrategy<List<*>>, languages); flags = flags or 16 }
                    5 -> { speechLanguage = beginStructure.decodeSerializableElement(descriptor, 5, lazyArr[5].value as DeserializationStrategy<List<*>>, speechLanguage); flags = flags or 32 }
                    6 -> { speechRegions = beginStructure.decodeSerializableElement(descriptor, 6, lazyArr[6].value as DeserializationStrategy<List<*>>, speechRegions); flags = flags or 64 }
                    7 -> { speechSilenceDuration = beginStructure.decodeSerializableElement(descriptor, 7, lazyArr[7].value as DeserializationStrategy<List<*>>, speechSilenceDuration); flags = flags or 128 }
                    8 -> { timeDisplays = beginStructure.decodeSerializableElement(descriptor, 8, lazyArr[8].value as DeserializationStrategy<List<*>>, timeDisplays); flags = flags or 256 }
                    9 -> { autoInstallApk = beginStructure.decodeSerializableElement(descriptor, 9, lazyArr[9].value as DeserializationStrategy<List<*>>, autoInstallApk); flags = flags or 512 }
                    // weatherUnit is element 10, so it sets bit 1024; dateFormat, timeFormat and
                    // photoCastInterval follow with 2048, 4096 and 8192.
                    10 -> {
                        weatherUnit = beginStructure.decodeNullableSerializableElement(descriptor, 10, lazyArr[10].value as DeserializationStrategy<List<*>?>, weatherUnit)
                        flags = flags or 1024
                    }
                    11 -> {
                        dateFormat = beginStructure.decodeNullableSerializableElement(descriptor, 11, lazyArr[11].value as DeserializationStrategy<List<*>?>, dateFormat)
                        flags = flags or 2048
                    }
                    12 -> {
                        timeFormat = beginStructure.decodeNullableSerializableElement(descriptor, 12, lazyArr[12].value as DeserializationStrategy<List<*>?>, timeFormat)
                        flags = flags or 4096
                    }
                    13 -> {
                        photoCastInterval = beginStructure.decodeNullableSerializableElement(descriptor, 13, lazyArr[13].value as DeserializationStrategy<List<*>?>, photoCastInterval)
                        flags = flags or 8192
                    }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }
        // The structure is closed before construction, so a missing required element is reported
        // only after the whole input structure has been consumed.
        beginStructure.endStructure(descriptor)
        // In the 2079 example, the speech lists, timeDisplays, autoInstallApk, weatherUnit,
        // timeFormat and photoCastInterval become empty lists, and dateFormat keeps its decoded
        // value, null included.
        return SettingComponentsConfig(
            flags,
            items,
            components,
            engines,
            regions,
            languages,
            speechLanguage,
            speechRegions,
            speechSilenceDuration,
            timeDisplays,
            autoInstallApk,
            weatherUnit,
            dateFormat,
            timeFormat,
            photoCastInterval,
        )
    }

    /**
     * Writes elements in index order; the first five are written unconditionally because they have
     * no default.
     */
    override fun serialize(encoder: Encoder, value: SettingComponentsConfig) {
        val descriptor = this.descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        val lazyArr = SettingComponentsConfig.childSerializers

        beginStructure.encodeSerializableElement(descriptor, 0, lazyArr[0].value as SerializationStrategy<List<*>>, value.items)
        beginStructure.encodeSerializableElement(descriptor, 1, lazyArr[1].value as SerializationStrategy<List<*>>, value.components)
        beginStructure.encodeSerializableElement(descriptor, 2, lazyArr[2].value as SerializationStrategy<List<*>>, value.engines)
        beginStructure.encodeSerializableElement(descriptor, 3, lazyArr[3].value as SerializationStrategy<List<*>>, value.regions)
        beginStructure.encodeSerializableElement(descriptor, 4, lazyArr[4].value as SerializationStrategy<List<*>>, value.languages)

        // An optional element is skipped when it equals an empty list, unless
        // shouldEncodeElementDefault asks for defaults to be written. The comparison uses list
        // equality, so any empty list counts as the default. Skipped elements decode back to empty
        // lists, so the round trip keeps their value.
        val default = emptyList<Any>()
        if (beginStructure.shouldEncodeElementDefault(descriptor, 5) || value.speechLanguage != default) {
            beginStructure.encodeSerializableElement(descriptor, 5, lazyArr[5].value as SerializationStrategy<List<*>>, value.speechLanguage)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 6) || value.speechRegions != default) {
            beginStructure.encodeSerializableElement(descriptor, 6, lazyArr[6].value as SerializationStrategy<List<*>>, value.speechRegions)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 7) || value.speechSilenceDuration != default) {
            beginStructure.encodeSerializableElement(descriptor, 7, lazyArr[7].value as SerializationStrategy<List<*>>, value.speechSilenceDuration)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 8) || value.timeDisplays != default) {
            beginStructure.encodeSerializableElement(descriptor, 8, lazyArr[8].value as SerializationStrategy<List<*>>, value.timeDisplays)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 9) || value.autoInstallApk != default) {
            beginStructure.encodeSerializableElement(descriptor, 9, lazyArr[9].value as SerializationStrategy<List<*>>, value.autoInstallApk)
        }

        // For the nullable elements, null differs from the empty default, so a null value is
        // always written as an explicit null and decodes back to null. An empty list is skipped
        // like the others.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 10) || value.weatherUnit != default) {
            beginStructure.encodeNullableSerializableElement(descriptor, 10, lazyArr[10].value as SerializationStrategy<List<*>>, value.weatherUnit)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 11) || value.dateFormat != default) {
            beginStructure.encodeNullableSerializableElement(descriptor, 11, lazyArr[11].value as SerializationStrategy<List<*>>, value.dateFormat)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 12) || value.timeFormat != default) {
            beginStructure.encodeNullableSerializableElement(descriptor, 12, lazyArr[12].value as SerializationStrategy<List<*>>, value.timeFormat)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 13) || value.photoCastInterval != default) {
            beginStructure.encodeNullableSerializableElement(descriptor, 13, lazyArr[13].value as SerializationStrategy<List<*>>, value.photoCastInterval)
        }

        // Must follow the last element write, since it closes the structure begun at the top of
        // this method.
        beginStructure.endStructure(descriptor)
    }
}
