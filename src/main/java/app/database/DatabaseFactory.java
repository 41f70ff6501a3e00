/*
 * Opens a DatabaseHandle from a SupportSQLiteOpenHelper configuration.
 */
package app.database;

public interface DatabaseFactory {
    DatabaseHandle openDatabase(androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration config);
}
