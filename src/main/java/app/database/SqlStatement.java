/*
 * A query given as SQL text plus code that binds its arguments.
 */
package app.database;

public interface SqlStatement {

    public abstract String getSql();

    public abstract void bindTo(StatementBinder binder);
}
