package app.database;

import java.io.Closeable;

/**
 * Binds values into statement slots. bindString takes the index first, while every other method
 * takes the value first.
 */
public interface StatementBinder extends Closeable {

    /**
     * Bind string value
     */
    public abstract void bindString(int index, String value);

    /**
     * Bind long value
     */
    public abstract void bindLong(long value, int index);

    /**
     * Bind blob value
     */
    public abstract void bindBlob(byte[] value, int index);

    /**
     * Bind double value
     */
    public abstract void bindDouble(double value, int index);

    /**
     * Bind null value
     */
    public abstract void bindNull(int index);
}
