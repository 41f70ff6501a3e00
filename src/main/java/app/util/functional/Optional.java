/*
 * An abstract serializable holder with a presence check and a getter, which Present implements.
 */
package app.util.functional;

import java.io.Serializable;

public abstract class Optional implements Serializable {
    public abstract Object get();

    public abstract boolean isPresent();
}
