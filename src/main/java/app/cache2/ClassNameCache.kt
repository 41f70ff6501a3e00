/*
 * Caches each KClass's Java class name in a concurrent map. Concurrent misses may both compute and
 * store the same name.
 */
package app.cache2

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

object ClassNameCache {
    @JvmField
    val cache = ConcurrentHashMap<KClass<*>, String>()

    @JvmStatic
    fun getClassName(kClass: KClass<*>): String {
        var name = cache[kClass]
        if (name == null) {
            name = kClass.java.name
            cache[kClass] = name
        }
        return name
    }

}
