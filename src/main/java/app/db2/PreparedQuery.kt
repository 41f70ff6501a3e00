/*
 * Holds a read query as SQL plus deferred parameter binders, and runs it against a
 * DatabaseConnection. Bind calls only record closures. When database.query receives this object as
 * the SqlStatement, bindTo applies them to the program. Each execution opens and closes its own
 * cursor, so close has nothing to release.
 */
package app.db2

import app.database.DatabaseConnection
import app.database.SqlProgram
import app.database.SqlStatement
import app.value.QueryResult
import app.value.Value

class PreparedQuery(
    private val sql: String,
    val database: DatabaseConnection,
    argCount:Int
): SqlStatement, QueryBinder {
    /**
     * The list is filled with argCount nulls so that params[index] = ... can assign any slot; an
     * ArrayList with only a capacity has size 0 and would throw.
     */
    private val params = ArrayList<((SqlProgram) -> Unit)?>(argCount).apply {
        repeat(argCount) {
            add(null)
        }
    }

    override fun bindString(
        index: Int,
        value: String?
    ) {
        // Indices are 0-based here and 1-based for SQLite, so bindString(0, "a") later calls
        // program.bindString(1, "a"). A null value binds NULL.
        this.params[index] = { program ->
            if (value == null) {
                program.bindNull(index + 1)
            } else {
                program.bindString(index + 1, value)
            }
        }
    }

    override fun toString(): String {
        return this.sql
    }

    override fun bindLong(
        index: Int,
        value: Long?
    ) {
        this.params[index] = { program ->
            if (value == null) {
                program.bindNull(index + 1)
            } else {
                program.bindLong(value, index + 1)
            }
        }
    }

    override fun getSql(): String {
        return this.sql
    }

    override fun bindTo(
        statement: SqlProgram
    ) {
        val params = this.params

        // Every slot must have been bound; an unbound slot is null and the !! throws
        // NullPointerException.
        for (index in params.indices) {
            params[index]!!.invoke(
                statement
            )
        }
    }

    override fun executeUpdateDelete(): Long {
        // PreparedQuery serves only queries; updates go through StatementBinder.
        throw UnsupportedOperationException()
    }

    override fun <T> executeAndMap(
        mapping: (CursorReader) -> QueryResult<T>
    ): T {
        // The use block closes the cursor even when the mapping throws. The mapping result must be
        // a Value, whose value is returned.
        database.query(
            this
        ).use {
            cursor ->
            return (mapping.invoke(
                CursorReader(
                    cursor = cursor
                )
            ) as Value<T>).value
        }
    }

    override fun close() {
    }
}
