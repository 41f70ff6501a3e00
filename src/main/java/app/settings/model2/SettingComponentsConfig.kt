/*
 * Holds fourteen list-valued settings that SettingComponentsConfigSerializer reads and writes.
 * Decoding calls the bitmask constructor with the flags it collected. That constructor enforces
 * the five required lists and fills absent optional ones with empty lists. The companion's
 * childSerializers array supplies one lazily created serializer per element, indexed in the same
 * order as the properties and the descriptor.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.settings.model2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException
import kotlin.LazyThreadSafetyMode

/**
 * Element types are star-projected, so only the serializers in childSerializers decide what each
 * list holds. For the last four, nullable properties, a set bit in the bitmask constructor passes
 * the decoded value through even when it is null, so an explicit null stays null while an absent
 * element becomes an empty list.
 */
@Serializable(with = SettingComponentsConfigSerializer::class)
data class SettingComponentsConfig(
    val items: List<*>,
    val components: List<*>,
    val engines: List<*>,
    val regions: List<*>,
    val languages: List<*>,
    var speechLanguage: List<*>    = emptyList<Any>(),
    val speechRegions: List<*>   = emptyList<Any>(),
    val speechSilenceDuration: List<*>  = emptyList<Any>(),
    val timeDisplays: List<*>      = emptyList<Any>(),
    val autoInstallApk: List<*>  = emptyList<Any>(),
    val weatherUnit: List<*>?      = emptyList<Any>(),
    val dateFormat: List<*>?       = emptyList<Any>(),
    val timeFormat: List<*>?       = emptyList<Any>(),
    val photoCastInterval: List<*>?   = emptyList<Any>(),
) {
    /**
     * Builds an instance with all five required lists empty and every optional list at its empty
     * default.
     */
    constructor() : this(emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>())

    // Used by the serializer; bits of [seen] mark which elements were decoded
    @OptIn(InternalSerializationApi::class)
    constructor(
        seen: Int,
        items: List<*>?,
        components: List<*>?,
        engines: List<*>?,
        regions: List<*>?,
        languages: List<*>?,
        speechLanguage: List<*>?,
        speechRegions: List<*>?,
        speechSilenceDuration: List<*>?,
        timeDisplays: List<*>?,
        autoInstallApk: List<*>?,
        weatherUnit: List<*>?,
        dateFormat: List<*>?,
        timeFormat: List<*>?,
        photoCastInterval: List<*>?,
    ) : this(
        // The first five elements have no default and must be present
        items.also {
            // Bits 0 to 4 (mask 31) stand for items through languages. The check sits inside
            // items.also so that a missing required element raises the missing-field exception
            // before any !! below can throw. Example: seen = 0x2F lacks bit 4, so 0x2F and 0x1F
            // gives 0x0F, not 31, and it throws.
            if (31 != (seen and 0x1f)) {
                throwMissingFieldException(seen, 31, SettingComponentsConfigSerializer.descriptor)
            }
        }!!,
        components!!,
        engines!!,
        regions!!,
        languages!!,
        if ((seen and 0x20) == 0) emptyList<Any>() else speechLanguage!!,
        if ((seen and 0x40) == 0) emptyList<Any>() else speechRegions!!,
        if ((seen and 0x80) == 0) emptyList<Any>() else speechSilenceDuration!!,
        if ((seen and 0x100) == 0) emptyList<Any>() else timeDisplays!!,
        if ((seen and 0x200) == 0) emptyList<Any>() else autoInstallApk!!,
        if ((seen and 0x400) == 0) emptyList<Any>() else weatherUnit,
        if ((seen and 0x800) == 0) emptyList<Any>() else dateFormat,
        if ((seen and 0x1000) == 0) emptyList<Any>() else timeFormat,
        if ((seen and 0x2000) == 0) emptyList<Any>() else photoCastInterval,
    )

    companion object {
        // Entry i serves element i, and entries 10 to 13 are made nullable by the serializer. In
        // PUBLICATION mode racing threads may each run an initializer, but all of them then see
        // the first stored result.
        val childSerializers: Array<Lazy<Any?>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION, io.ktor.util.debug.a_2(14)),
            lazy(LazyThreadSafetyMode.PUBLICATION, io.ktor.util.debug.a_2(23)),
            lazy(LazyThreadSafetyMode.PUBLICATION, io.ktor.util.debug.a_2(24)),
            lazy(LazyThreadSafetyMode.PUBLICATION, io.ktor.util.debug.a_2(25)),
            lazy(LazyThreadSafetyMode.PUBLICATION, io.ktor.util.debug.a_2(26)),
            lazy(LazyThreadSafetyMode.PUBLICATION, io.ktor.util.debug.a_2(27)),
            lazy(LazyThreadSafetyMode.PUBLICATION, io.ktor.util.debug.a_2(15)),
            lazy(LazyThreadSafetyMode.PUBLICATION, io.ktor.util.debug.a_2(16)),
            lazy(LazyThreadSafetyMode.PUBLICATION, io.ktor.util.debug.a_2(17)),
            lazy(LazyThreadSafetyMode.PUBLICATION, io.ktor.util.debug.a_2(18)),
            lazy(LazyThreadSafetyMode.PUBLICATION, io.ktor.util.debug.a_2(19)),
            lazy(LazyThreadSafetyMode.PUBLICATION, io.ktor.util.debug.a_2(20)),
            lazy(LazyThreadSafetyMode.PUBLICATION, io.ktor.util.debug.a_2(21)),
            lazy(LazyThreadSafetyMode.PUBLICATION, io.ktor.util.debug.a_2(22)),
        )
    }
}
