package app.cache3

/** An unmodifiable copy of this map, in its order (as CacheKey keeps its extras). */
internal fun <K, V> Map<K, V>.toUnmodifiableMap(): Map<K, V> = java.util.Collections.unmodifiableMap(LinkedHashMap(this))
