/*
 * On a cache miss for an app id, loads that id's stored row from owner's store and returns null if
 * there is none. Otherwise it passes the row's bytes through owner.p1 and owner.o1, then returns
 * what owner.w holds for the id afterwards.
 */
package app.core4

import com.google.android.gms.internal.measurement.e0_2

class AppConfigCache(val owner: pb.i1_2) : o.r_2(20) {

    override fun a(key: Any): Any? {
        val appId = key as String
        bb.v_2.c(appId)
        owner.h1()
        bb.v_2.c(appId)
        val store = owner.o.p
        pb.m4_2.Q(store)
        val row = store.m2(appId) ?: return null
        val logger = (owner.n as pb.p1_2).s
        pb.p1_2.g(logger)
        logger.A.b("Populate EES config from database on cache miss. appId", appId)
        owner.o1(appId, owner.p1(appId, row.o_3 as ByteArray))
        val cache = owner.w
        // Copies the entries while holding cache.c's lock, so the lookup reads a stable snapshot
        // rather than the live map.
        val snapshot = synchronized(cache.c) {
            val entries = cache.b.a.entries
            val copy = LinkedHashMap<Any?, Any?>(entries.size)
            for (entry in cache.b.a.entries) {
                copy[entry.key] = entry.value
            }
            copy
        }
        return snapshot[appId] as e0_2?
    }
}
