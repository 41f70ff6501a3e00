// The compiler plugin normally references these serialization internals itself.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package album

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Writes and reads UploadResponse as four elements whose indices 0 to 3 follow the descriptor
 * order. On decode, it records each element that arrives as one bit in a mask.
 */
object UploadResponseSerializer : GeneratedSerializer<UploadResponse> {
	/**
	 * Only path, at index 3, is marked optional, so an input may leave it out.
	 */
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("core.tiwiClient.TiwiAlbumClient.UploadResponse", this, 4).apply {
		addElement("success", false)
		addElement("message", false)
		addElement("filename", false)
		addElement("path", true)
	}

	/**
	 * This order must match the element indices; path takes a nullable serializer because its
	 * value can be null.
	 */
	override fun childSerializers(): Array<KSerializer<*>> {
		return arrayOf<KSerializer<*>>(StringSerializer, StringSerializer, StringSerializer, StringSerializer.nullable)
	}

	override fun serialize(encoder: Encoder, value: UploadResponse) {
		val desc = descriptor
		val dataInput = (encoder).beginStructure(desc)
		val tmp0_success = value.success
		val tmp1_message = value.message
		val tmp2_filename = value.filename
		val tmp3_path = value.path

		dataInput.encodeStringElement(desc, 0, tmp0_success)
		dataInput.encodeStringElement(desc, 1, tmp1_message)
		dataInput.encodeStringElement(desc, 2, tmp2_filename)
		// Path is skipped when it equals its "" default, unless the format asks for defaults to be
		// written; a null path is still written because null differs from "".
		if (dataInput.shouldEncodeElementDefault(desc, 3) || (tmp3_path != "")) {
			dataInput.encodeNullableSerializableElement(desc, 3, StringSerializer, tmp3_path)
		}
		dataInput.endStructure(desc)
	}

	override fun deserialize(decoder: Decoder): UploadResponse {
		val desc = descriptor
		val dataInput = (decoder).beginStructure(desc)
		var `local$success` : String? = null
		var `local$message` : String? = null
		var `local$filename` : String? = null
		var `local$path` : String? = null
		var set: Int = 0
		// In sequential mode all four elements are read in order, so set becomes 15 (1 | 2 | 4 |
		// 8) without any index lookup.
		if (dataInput.decodeSequentially()) {
			`local$success` = dataInput.decodeStringElement(desc, 0)
			`local$message` = dataInput.decodeStringElement(desc, 1)
			`local$filename` = dataInput.decodeStringElement(desc, 2)
			`local$path` = dataInput.decodeNullableSerializableElement(desc, 3, StringSerializer, null)
			set = 15
		} else {
			var exit = false
			while (!exit) {
				// Elements may come in any order here: each index sets its own bit, -1 ends the
				// loop, and an unknown index throws.
				val readElement = dataInput.decodeElementIndex(desc)
				when (readElement) {
					-1 -> {
						exit = true
					}
					0 -> {
						`local$success` = dataInput.decodeStringElement(desc, 0)
						set = set or 1
					}
					1 -> {
						`local$message` = dataInput.decodeStringElement(desc, 1)
						set = set or 2
					}
					2 -> {
						`local$filename` = dataInput.decodeStringElement(desc, 2)
						set = set or 4
					}
					3 -> {
						// The earlier value is passed in, so a repeated path element is decoded
						// with it as the old value.
						`local$path` = dataInput.decodeNullableSerializableElement(desc, 3, StringSerializer, `local$path`)
						set = set or 8
					}
					else -> throw UnknownFieldException(readElement)
				}
			}
		}
		dataInput.endStructure(desc)
		// success, message and filename are required
		if ((set and 7) != 7) {
			// Mask 7 covers bits 1, 2 and 4; for example, set = 5 means message never arrived, so
			// this throws.
			throwMissingFieldException(set, 7, desc)
		}
		// The !! calls cannot fail, because bits 1, 2 and 4 were checked above. A path that never
		// appeared gets "", while an explicit null stays null.
		return UploadResponse(
				`local$success`!!,
				`local$message`!!,
				`local$filename`!!,
				if ((set and 8) == 0) "" else `local$path`,
		)
	}
}
