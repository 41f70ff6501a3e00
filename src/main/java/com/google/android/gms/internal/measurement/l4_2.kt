@file:Suppress("ClassName")

package com.google.android.gms.internal.measurement

/**
 * A class that R8 merged others into: the base of a control session's failures (SocketConnection.mapError: OtherError
 * and the SingletonState objects), with the text units' static helper and the text segment finders' base.
 */
abstract class l4_2 {
    /**
     * The boundary after [offset], and before it ([U]): the text segment finders' next and previous (Compose's
     * GraphemeClusterSegmentFinder, merged in here); the other classes merged in here have none.
     */
    open fun R(offset: Int): Int = throw UnsupportedOperationException()

    open fun U(offset: Int): Int = throw UnsupportedOperationException()

    companion object {
        /** [value] sp, packed as Compose packs a TextUnit (the sp type in the high word, the float's bits in the low). */
        @JvmStatic
        fun C(value: Int): Long = (1L shl 32) or (value.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)
    }
}
