/*
 * Caches statements by int key, closing one only when it is evicted for capacity or by evictAll.
 */
package app.db2

import android.util.LruCache

class StatementCache(
    size: Int
) : LruCache<Int, QueryBinder>(
    size
) {
    override fun entryRemoved(
        evicted: Boolean,
        key: Int,
        oldValue: QueryBinder,
        newValue: QueryBinder?
    ) {
        if (evicted) {
            oldValue.close()
        }
    }
}
