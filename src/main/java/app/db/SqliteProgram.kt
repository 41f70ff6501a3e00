package app.db

import android.database.sqlite.SQLiteProgram
import app.database.StatementBinder

/** The argument slots of one of Android's compiled statements or queries (androidx.sqlite's FrameworkSQLiteProgram). */
open class SqliteProgram(private val program: SQLiteProgram) : StatementBinder {
    override fun bindString(index: Int, value: String) = program.bindString(index, value)

    override fun bindLong(value: Long, index: Int) = program.bindLong(index, value)

    override fun bindBlob(value: ByteArray, index: Int) = program.bindBlob(index, value)

    override fun bindDouble(value: Double, index: Int) = program.bindDouble(index, value)

    override fun bindNull(index: Int) = program.bindNull(index)

    override fun close() = program.close()
}
