package app.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.database.DatabaseHandle
import app.db2.DatabaseCallback

/**
 * A database file of the app, opened through Android's SQLiteOpenHelper (androidx.sqlite's
 * FrameworkSQLiteOpenHelper); [callback] creates its schema the first time.
 */
class SqliteDriver(
    context: Context,
    name: String?,
    private val callback: DatabaseCallback,
    useNoBackupDirectory: Boolean,
    allowDataLossOnRecovery: Boolean,
) : DatabaseHandle {
    private val helper = object : SQLiteOpenHelper(context, name, null, 1) {
        override fun onCreate(db: SQLiteDatabase) = callback.onCreate(SqliteOpenConfig(db))

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
            callback.onUpgrade(SqliteOpenConfig(db), oldVersion, newVersion)
    }

    override fun getConnection() = SqliteOpenConfig(helper.writableDatabase)

    override fun getDatabaseName(): String? = helper.databaseName

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) = helper.setWriteAheadLoggingEnabled(enabled)

    override fun close() = helper.close()
}
