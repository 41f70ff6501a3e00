/*
 * Pairs a cached image with extras, and compares and hashes instances by both.
 */
package app.cache3

import image.IdValue

class ImageValue(
	val image: IdValue,
	extras: Map<String, Any>
) {
	// Stored as an unmodifiable map of the given extras
	val extras: Map<String, Any> = extras.toUnmodifiableMap()

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		return other is ImageValue && image == other.image && extras == other.extras
	}

	/**
	 * Uses the same combination as the key class, so equal values always hash equally.
	 */
	override fun hashCode(): Int = image.hashCode() * 31 + extras.hashCode()

	override fun toString(): String = "Value(image=$image, extras=$extras)"
}
