/*
 * Reads and writes VideoItem as six elements, requiring videoId, title and thumbnail while year,
 * rating and toBeDisplayed are optional. Decoding fills nullable locals and a bitmask, checks the
 * required bits, and then builds the data class. Encoding always writes the three required
 * elements. It writes each optional one only when it is non-null or the format asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package ai.config

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object VideoItemSerializer : GeneratedSerializer<VideoItem> {
    /**
     * The isOptional flag is false only for indices 0, 1 and 4. Thumbnail is nullable but still
     * required, so an explicit null satisfies it while an absent key does not.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PluginGeneratedSerialDescriptor("com.calrelix.sdk.ai.config.VideoItem", this, 6).apply {
        addElement("videoId", false)
        addElement("title", false)
        addElement("year", true)
        addElement("rating", true)
        addElement("thumbnail", false)
        addElement("toBeDisplayed", true)
    }

    /**
     * The order must match the descriptor: two plain strings, then nullable serializers for year,
     * rating, thumbnail and toBeDisplayed.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), String.serializer(), String.serializer().nullable, String.serializer().nullable,
        String.serializer().nullable, Boolean.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): VideoItem {
        val desc = descriptor
        val cd = decoder.beginStructure(desc)

        var videoId:String? = null
        var title:String? = null
        var year: String? = null
        var rating: String? = null
        var thumbnail: String? = null
        var toBeDisplayed: Boolean? = null

        // The bit values 1, 2, 4, 8, 16 and 32 record elements 0 through 5 as read.
        var all = 0

        // Sequential decoders supply all six elements in order, with null passed as the previous
        // value for the nullable ones.
        if (cd.decodeSequentially()) {
            videoId = cd.decodeStringElement(desc, 0).also { all = all or 1 }
            title = cd.decodeStringElement(desc, 1).also { all = all or 2 }
            year = cd.decodeNullableSerializableElement(desc, 2, String.serializer(), null).also { all = all or 4 }
            rating = cd.decodeNullableSerializableElement(desc, 3, String.serializer(), null).also { all = all or 8 }
            thumbnail = cd.decodeNullableSerializableElement(desc, 4, String.serializer(), null).also { all = all or 16 }
            toBeDisplayed = cd.decodeNullableSerializableElement(desc, 5, Boolean.serializer(), null).also { all = all or 32 }
        } else while (true) {
            // In the indexed loop, each nullable element gets its current value as the previous
            // value, and -1 ends the structure.
            when (val idx = cd.decodeElementIndex(desc)) {
                -1 -> break
                0 -> videoId = cd.decodeStringElement(desc, 0).also { all = all or 1 }
                1 -> title = cd.decodeStringElement(desc, 1).also { all = all or 2 }
                2 -> year = cd.decodeNullableSerializableElement(desc, 2, String.serializer(), year).also {
                    all = all or 4
                }
                3 -> rating = cd.decodeNullableSerializableElement(desc, 3, String.serializer(), rating).also {
                    all = all or 8
                }
                4 -> thumbnail = cd.decodeNullableSerializableElement(desc, 4, String.serializer(), thumbnail).also {
                    all = all or 16
                }
                5 -> toBeDisplayed = cd.decodeNullableSerializableElement(desc, 5, Boolean.serializer(), toBeDisplayed).also {
                    all = all or 32
                }
                else -> throw UnknownFieldException(idx)
            }
        }

        // The structure is closed before the required-field check, so a missing field is reported
        // only after the whole structure has been consumed.
        cd.endStructure(desc)
        // videoId, title and thumbnail have no default and must be present
        if ((all and 19) != 19) throwMissingFieldException(all, 19, desc)
        // The check above uses 19, which is 1 + 2 + 16. Input lacking thumbnail gives all = 3, and
        // 3 and 19 is 3, so it throws before videoId!! or title!! can run.
        return VideoItem(
            videoId = videoId!!,
            title = title!!,
            year = year,
            rating = rating,
            thumbnail = thumbnail,
            toBeDisplayed = toBeDisplayed
        )
    }

    override fun serialize(encoder: Encoder, value: VideoItem) {
        val year = value.year
        val rating = value.rating
        val desc = descriptor
        val comp = encoder.beginStructure(desc)
        comp.encodeStringElement(desc, 0, value.videoId)
        comp.encodeStringElement(desc, 1, value.title)

        // Skipping a null year or rating loses nothing, because absent optional elements decode
        // back to null.
        if (comp.shouldEncodeElementDefault(desc, 2) || year != null) {
            comp.encodeNullableSerializableElement(desc, 2, String.serializer(), year)
        }
        if (comp.shouldEncodeElementDefault(desc, 3) || rating != null) {
            comp.encodeNullableSerializableElement(desc, 3, String.serializer(), rating)
        }
        // Thumbnail has no default, so it is written even when null. This keeps the key present
        // for the required-field check on decode.
        comp.encodeNullableSerializableElement(desc, 4, String.serializer(), value.thumbnail)
        if (comp.shouldEncodeElementDefault(desc, 5) || value.toBeDisplayed != null) {
            comp.encodeNullableSerializableElement(desc, 5, Boolean.serializer(), value.toBeDisplayed)
        }
        comp.endStructure(desc)
    }
}
