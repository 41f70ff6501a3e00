/*
 * Abstract holder for a single shared integer constant equal to zero.
 */
package app.util;

import java.util.concurrent.ConcurrentHashMap;

public abstract class CacheConstants {
    public static final int ZERO = 0;

    static {
        new ConcurrentHashMap<>();
    }
}
