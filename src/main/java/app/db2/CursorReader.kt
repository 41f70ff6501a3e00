package app.db2

import android.database.Cursor

class CursorReader(
    private val cursor: Cursor,
) {
    /** Moves to the next row; false after the last one. */
    fun next(): Boolean = cursor.moveToNext()

    /**
     * Checks isNull first so a NULL column yields null rather than a primitive default.
     */
    fun readLong(index: Int): Long? {
        return if (cursor.isNull(index)) null
        else cursor.getLong(index)
    }

    fun readString(index: Int): String? {
        return if (cursor.isNull(index)) null
        else cursor.getString(index)
    }
}
