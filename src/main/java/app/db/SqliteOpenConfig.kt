package app.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import app.database.DatabaseConnection
import app.database.SqlStatement

/** An open connection to one of Android's SQLite databases (androidx.sqlite's FrameworkSQLiteDatabase). */
class SqliteOpenConfig(private val db: SQLiteDatabase) : DatabaseConnection {
    override fun beginTransaction() = db.beginTransaction()

    override fun clearStatementCache() {}

    override fun compileStatement(sql: String) = SqliteStatementWrapper(db.compileStatement(sql))

    /** The statement binds its arguments into the query as the cursor is made. */
    override fun query(statement: SqlStatement): Cursor =
        db.rawQueryWithFactory({ _, driver, table, query ->
            statement.bindTo(SqliteProgram(query))
            SQLiteCursor(driver, table, query)
        }, statement.sql, emptyArray(), "")

    override fun reset() {}

    override fun setTransactionSuccessful() = db.setTransactionSuccessful()

    override fun updateRows(cv: ContentValues, where: Array<Any>): Int = throw UnsupportedOperationException()

    override fun endTransaction() = db.endTransaction()

    override fun executeSql(sql: String) = db.execSQL(sql)

    override fun executeWithArgs(sql: Array<Any>) = throw UnsupportedOperationException()

    override fun inTransaction() = db.inTransaction()

    override fun isOpen() = db.isOpen

    override fun isReadOnly() = db.isReadOnly

    override fun close() = db.close()
}
