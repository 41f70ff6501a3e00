package app.db2

import app.value.QueryResult

/** A statement of the app's database: its arguments are bound by zero-based index, then it runs. */
interface QueryBinder {
    fun bindString(index: Int, value: String?)

    fun bindLong(index: Int, value: Long?)

    fun executeUpdateDelete(): Long

    fun <T> executeAndMap(mapping: (CursorReader) -> QueryResult<T>): T

    fun close()
}
