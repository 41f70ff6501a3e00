package app.di.parameters

import kotlin.reflect.KClass

/**
 * values holder
 */
class DefinitionParameters {

    val values: MutableList<Any?> = ArrayList()

    private var index: Int = 0

    /**
     * Find a value of given type
     *
     * Tries to find a value of the given type within the [values] collection.
     *
     * @return The found value of type [T] or `null`.
     */
    @PublishedApi
    internal fun <T : Any> findMatching(clazz: KClass<*>): T? {
        // With no values, every lookup returns null.
        if (values.isEmpty()) return null

        val result = if (clazz.isInstance(values[index])) {
            values[index] as? T
        } else null

        // The cursor advances only on a hit and never past the last index, so lookups at the end
        // keep returning the last value.
        if (result != null && index < values.lastIndex) {
            index++
        }

        // Fallback ignores the cursor and takes the first value of that type in the list.
        return result ?: values.firstOrNull { clazz.isInstance(it) } as? T
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefinitionParameters) return false
        if (values == other.values) return true
        return false
    }

    override fun hashCode(): Int {
        return values.hashCode() * 31
    }

    override fun toString(): String {
        return "DefinitionParameters${values.toList()}"
    }
}
