/*
 * Abstracts an open SQLite connection: transactions, statement compilation, raw and argument-bound
 * SQL execution, queries built from SqlStatement, and row updates. It is Closeable, so the holder
 * releases it with close().
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;

import app.db.SqliteStatementWrapper;

import java.io.Closeable;

public interface DatabaseConnection extends Closeable {

    void beginTransaction();

    void clearStatementCache();

    SqliteStatementWrapper compileStatement(String sql);

    Cursor query(SqlStatement statement);

    void reset();

    void setTransactionSuccessful();

    int updateRows(
            ContentValues cv,
            Object[] where
    );

    void endTransaction();

    void executeSql(String sql);

    void executeWithArgs(Object[] sql);

    boolean inTransaction();

    boolean isOpen();

    boolean isReadOnly();

}
