/*
 * Value-style cache key: instances match only when both key strings and extras maps are equal.
 */
package app.cache3

class CacheKey(
	val key: String,
	extras: Map<String, Any>
) {
	// Stored as an unmodifiable map of the given extras
	val extras: Map<String, Any> = java.util.Collections.unmodifiableMap(LinkedHashMap(extras))

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		return other is CacheKey && key == other.key && extras == other.extras
	}

	/**
	 * Map hashCode sums entry hashes, so extras insertion order never changes the result.
	 */
	override fun hashCode(): Int = key.hashCode() * 31 + extras.hashCode()

	override fun toString(): String = "Key(key=$key, extras=$extras)"
}
