package app.value

/**
 * Wraps a raw value to make it a [ValueSource].
 */
data class Value(val value: Any?) : ValueSource
