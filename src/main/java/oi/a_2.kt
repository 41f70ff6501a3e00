@file:Suppress("ClassName")

package oi

import kotlinx.coroutines.sync.Mutex

/** kotlinx.coroutines' Mutex under the name that R8 gave it: [g] locks, [l] unlocks. */
class a_2 : Mutex by Mutex() {
    suspend fun g() = lock()

    fun l(owner: Any?) = unlock(owner)
}
