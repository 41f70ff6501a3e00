@file:JvmName("RangesKt")

package app.ranges

/** kotlin.ranges' coerceIn for Java callers, under the package that R8 gave it. */
fun coerceIn(value: Int, minimum: Int, maximum: Int): Int = value.coerceIn(minimum, maximum)
