@file:Suppress("ClassName")

package app.bootstrap

import kotlinx.coroutines.CoroutineScope

/** The coroutine scope, under the name that R8 gave it. */
typealias c0_2 = CoroutineScope

/** A coroutine's job, under the name that R8 gave it. */
typealias a2_2 = kotlinx.coroutines.Job

/** A coroutine's job, under the other name that R8 gave it. */
typealias s1_2 = kotlinx.coroutines.Job

/** NonCancellable, the job that stands for none, under the names that R8 gave it. */
object w1_2 {
    @JvmField val n = kotlinx.coroutines.NonCancellable
}

/** A coroutine dispatcher, under the name that R8 gave it. */
typealias y_2 = kotlinx.coroutines.CoroutineDispatcher

/** The CoroutineScope(context) factory, under the names that R8 gave it. */
object f0_2 {
    fun c(context: kotlin.coroutines.CoroutineContext) = CoroutineScope(context)
}
