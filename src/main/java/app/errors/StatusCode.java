/*
 * Base for the status types, each instance holding an immutable code and message. The static
 * registry map, coroutine mutex and loaded flag start empty, unlocked and false.
 */
package app.errors;

import java.util.LinkedHashMap;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public abstract class StatusCode {
    public final int code;
    public final String message;

    public static final LinkedHashMap registry = new LinkedHashMap<>();
    public static final Mutex lock = MutexKt.Mutex(false);
    public static boolean loaded = false;

    public StatusCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
