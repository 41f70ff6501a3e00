@file:JvmName("MapUtilsKt")

package app.collections

/** kotlin's toMap for Java callers, under the package that R8 gave it. */
fun <K, V> toMap(pairs: Iterable<Pair<K, V>>): Map<K, V> = pairs.toMap()
