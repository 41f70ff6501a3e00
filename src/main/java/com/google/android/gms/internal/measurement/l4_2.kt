@file:Suppress("ClassName")

package com.google.android.gms.internal.measurement

/** Text units, under the name that R8 gave them. */
object l4_2 {
    /** [value] sp, packed as Compose packs a TextUnit (the sp type in the high word, the float's bits in the low). */
    @JvmStatic
    fun C(value: Int): Long = (1L shl 32) or (value.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)
}
