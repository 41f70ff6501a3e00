package app.collections

/** A list's expected size: its size when it is a collection, else [default] (Kotlin's own is internal). */
fun collectionSizeOrDefault(items: Iterable<*>, default: Int) = if (items is Collection<*>) items.size else default

/** The shared empty list, under the name that R8 gave it. */
object CollectionConstants {
    @JvmField val EMPTY: List<Nothing> = emptyList()
}
