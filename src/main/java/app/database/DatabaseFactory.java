package app.database;

/**
 * Opens a database from the given configuration.
 */
public interface DatabaseFactory {
    DatabaseHandle openDatabase(DatabaseConfiguration config);
}
