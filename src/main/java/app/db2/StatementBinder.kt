/*
 * Adapts a compiled SQLite statement to QueryBinder for writes. Values are bound at once, and the
 * statement stays open while it is cached, until close.
 */
package app.db2

import app.db.SqliteStatementWrapper
import app.value.QueryResult

class StatementBinder(
    val statement: SqliteStatementWrapper,
): QueryBinder {
    override fun <T> executeAndMap(
        mapping: (CursorReader) -> QueryResult<T>
    ): T {
        // StatementBinder serves only updates; queries go through PreparedQuery.
        throw UnsupportedOperationException()
    }

    override fun bindString(index: Int, value: String?) {
        // The 0-based index becomes 1-based, so index 2 binds parameter 3. A null value binds
        // NULL.
        if (value == null) {
            this.statement.bindNull(
                index + 1
            )
        } else {
            this.statement.bindString(
                index = index + 1,
                value = value
            )
        }
    }

    override fun bindLong(index: Int, value: Long?) {
        if (value == null) {
            statement.bindNull(
                index + 1
            )
        } else {
            statement.bindLong(
                value,
                index + 1
            )
        }
    }

    override fun close() {
        this.statement.close()
    }

    override fun executeUpdateDelete(): Long {
        // The affected-row count comes back as an Int and is widened to Long.
        return this.statement.statement.executeUpdateDelete().toLong()
    }
}
