/*
 * Wraps a SQLiteStatement as a StatementBinder, handing it to SqliteProgram and also keeping it in
 * a public field.
 */
package app.db;

import android.database.sqlite.SQLiteStatement;

import app.database.StatementBinder;

public final class SqliteStatementWrapper extends SqliteProgram implements StatementBinder {

    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }
}
