package app.db2

import app.db.SqliteOpenConfig
import app.value.ValueConfig

/** Makes the schema in a new database file and migrates an older one (SQLDelight's AndroidSqliteDriver.Callback). */
class DatabaseCallback(private val schema: ValueConfig?) {
    fun onCreate(db: SqliteOpenConfig) {
        schema?.a(Database(db))
    }

    fun onUpgrade(db: SqliteOpenConfig, oldVersion: Int, newVersion: Int) {
        schema?.b(Database(db), emptyArray())
    }
}
