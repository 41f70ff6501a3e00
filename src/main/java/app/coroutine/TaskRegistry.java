/*
 * Holds one process-wide, insertion-ordered set in a static field. LinkedHashSet has no locking of
 * its own.
 */
package app.coroutine;

import java.util.LinkedHashSet;

public abstract class TaskRegistry {
    public static final LinkedHashSet entries = new LinkedHashSet<>();
}
