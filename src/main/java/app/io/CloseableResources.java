/*
 * Groups a closed flag, a resource handle and insertion-ordered entry and key collections, with a
 * static helper that closes an AutoCloseable through Closeables.
 */
package app.io;

import app.util.Closeables;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class CloseableResources {

    public volatile boolean closed = false;
    public final ResourceHandle handle = new ResourceHandle();
    public final LinkedHashMap entries = new LinkedHashMap<>();
    public final LinkedHashSet keys = new LinkedHashSet<>();

    public CloseableResources() {

    }

    public static void closeIfNotNull(AutoCloseable closeable) {
        // Null is skipped; any exception thrown while closing is rethrown wrapped in a
        // RuntimeException.
        if (closeable != null) {
            try {
                Closeables.close(closeable);
                return;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

}
