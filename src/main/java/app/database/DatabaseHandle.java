/*
 * Closeable handle to a named database that supplies its DatabaseConnection.
 */
package app.database;

import java.io.Closeable;

public interface DatabaseHandle extends Closeable {
    DatabaseConnection getConnection();

    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
