package app.value

/**
 * Wraps a raw value to make it a [QueryResult].
 */
data class Value<T>(override val value: T) : QueryResult<T>
