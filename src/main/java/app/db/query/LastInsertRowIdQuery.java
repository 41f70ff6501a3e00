/*
 * Runs SQLite's SELECT last_insert_rowid() through the Database driver on the connection named by
 * connectionId, yielding the rowid of the latest insert made on that connection.
 */
package app.db.query;

import app.db2.Database;
import app.query.BaseQuery;
import app.value.Value;

public final class LastInsertRowIdQuery extends BaseQuery {
    /**
     * SQLite tracks the last rowid per connection, so this must be the connection that did the
     * insert. The statement has no placeholders, so nothing is bound.
     */
    public final int connectionId;
    public final Database driver;
    public final String name;
    public final String key;
    public final String sql;

    public LastInsertRowIdQuery(int i, Database driver, String name, kotlin.jvm.functions.Function1 configBlock) {
        super(configBlock);
        this.connectionId = i;
        this.driver = driver;
        this.name = name;
        this.key = "lastInsertRowId";
        this.sql = "SELECT last_insert_rowid()";
    }

    @Override
    public final Value executeQuery(kotlin.jvm.functions.Function1 configBlock) {
        Integer valueOf = Integer.valueOf(this.connectionId);
        return this.driver.queryWithArgs(valueOf, this.sql, configBlock, 0, null);
    }

    @Override
    public final String toString() {
        return this.name + ":" + this.key;
    }
}
