/*
 * Writes a NavigationDetail as a structure with a required string section at index 0 and an
 * optional nullable Boolean showBackButton at index 1, and reads it back. Decoding uses sequential
 * reads when the decoder allows them, or else loops over element indexes until -1, setting bit 1
 * for section and bit 2 for showBackButton in seen. Only section is checked after endStructure; an
 * absent flag becomes null.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.settings

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
public object NavigationDetailSerializer : KSerializer<NavigationDetail> {
	override val descriptor: SerialDescriptor =
		buildClassSerialDescriptor("presentation.ui.main.settings.SettingsNavigation.Detail") {
			element("section", String.serializer().descriptor)
			// isOptional lets encoded input leave the flag out.
			element("showBackButton", Boolean.serializer().nullable.descriptor, isOptional = true)
		}

	override fun serialize(encoder: Encoder, value: NavigationDetail) {
		val serialDesc = descriptor
		val output = encoder.beginStructure(serialDesc)
		val section = value.section
		val showBackButton = value.showBackButton
		output.encodeStringElement(serialDesc, 0, section)
		// A null flag is written only when the format asks for defaults; true or false is always
		// written.
		if (output.shouldEncodeElementDefault(serialDesc, 1) || showBackButton != null) {
			output.encodeNullableSerializableElement(serialDesc, 1, Boolean.serializer(), showBackButton)
		}

		output.endStructure(serialDesc)
	}

	override fun deserialize(decoder: Decoder): NavigationDetail {
		val serialDesc = descriptor
		val input = decoder.beginStructure(serialDesc)
		var seen: Int
		var section: String? = null
		var showBackButton: Boolean?
		if (input.decodeSequentially()) {
			section = input.decodeStringElement(serialDesc, 0)
			showBackButton = input.decodeNullableSerializableElement(serialDesc, 1, Boolean.serializer(), null)
			seen = 3
		} else {
			var reading = true
			seen = 0
			showBackButton = null
			while (reading) {
				val index: Int = input.decodeElementIndex(serialDesc)
				if (index != -1) {
					if (index != 0) {
						if (index != 1) {
							throw UnknownFieldException(index)
						}

						// The current value is passed as the previous one for decoders that merge
						// repeated elements.
						showBackButton = input.decodeNullableSerializableElement(serialDesc, 1, Boolean.serializer(), showBackButton)
						seen = seen or 2
					} else {
						section = input.decodeStringElement(serialDesc, 0)
						seen = seen or 1
					}
				} else {
					reading = false
				}
			}
		}

		input.endStructure(serialDesc)
		// "section" is required
		if (1 != (seen and 1)) {
			throwMissingFieldException(seen, 1, descriptor)
		}
		// Example: input with only section gives seen = 1, so bit 2 is clear and showBackButton is
		// null.
		return NavigationDetail(section as String, if ((seen and 2) == 0) null else showBackButton)
	}

	public fun childSerializers(): Array<KSerializer<*>> {
		val nullableBoolean = Boolean.serializer().nullable
		return arrayOf(String.serializer(), nullableBoolean)
	}
}
