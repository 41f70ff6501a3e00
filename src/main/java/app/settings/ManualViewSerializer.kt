/*
 * Writes a ManualView as a structure of two strings, page at index 0 and href at index 1, and
 * reads it back. Decoding takes both elements in order when the decoder allows sequential access;
 * otherwise it loops over decodeElementIndex until -1, setting bit 1 for page and bit 2 for href
 * in seen. After endStructure, both bits must be set or a missing-field exception is thrown.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.settings

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
public object ManualViewSerializer : KSerializer<ManualView> {
	/**
	 * The order of the elements here fixes the indexes 0 and 1 that serialize and deserialize use.
	 */
	override val descriptor: SerialDescriptor =
		buildClassSerialDescriptor("presentation.ui.main.settings.SettingsNavigation.ManualView") {
			element("page", String.serializer().descriptor)
			element("href", String.serializer().descriptor)
		}

	override fun serialize(encoder: Encoder, value: ManualView) {
		val serialDesc = descriptor
		val output = encoder.beginStructure(serialDesc)
		output.encodeStringElement(serialDesc, 0, value.page)
		output.encodeStringElement(serialDesc, 1, value.href)
		output.endStructure(serialDesc)
	}

	override fun deserialize(decoder: Decoder): ManualView {
		val serialDesc = descriptor
		val input = decoder.beginStructure(serialDesc)
		var seen: Int
		var page: String?
		var href: String?
		if (input.decodeSequentially()) {
			page = input.decodeStringElement(serialDesc, 0)
			href = input.decodeStringElement(serialDesc, 1)
			// Sequential mode reads both elements, so both bits are marked at once.
			seen = 3
		} else {
			var reading = true
			seen = 0
			page = null
			href = null

			while (reading) {
				val index = input.decodeElementIndex(serialDesc)
				if (index != -1) {
					if (index != 0) {
						if (index != 1) {
							// Only indexes 0 and 1 are known here; any other value except -1 ends
							// decoding with an exception.
							throw UnknownFieldException(index)
						}

						href = input.decodeStringElement(serialDesc, 1)
						seen = seen or 2
					} else {
						page = input.decodeStringElement(serialDesc, 0)
						seen = seen or 1
					}
				} else {
					reading = false
				}
			}
		}

		input.endStructure(serialDesc)
		// Both "page" and "href" are required
		if (3 != (seen and 3)) {
			// For example, input holding only page leaves seen = 1; 1 and 3 is 1, so href is
			// reported missing.
			throwMissingFieldException(seen, 3, descriptor)
		}
		return ManualView(page as String, href as String)
	}

	public fun childSerializers(): Array<KSerializer<*>> {
		val stringSerializer = String.serializer()
		return arrayOf(stringSerializer, stringSerializer)
	}
}
