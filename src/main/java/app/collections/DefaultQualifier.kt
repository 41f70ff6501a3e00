package app.collections

/**
 * The empty set under the name that R8 gave it (the default qualifiers of a resource, an emptied selection).
 */
class DefaultQualifier private constructor() {
    companion object {
        @JvmField
        val INSTANCE: Set<Nothing> = emptySet()
    }
}
