@file:Suppress("ClassName")

package app.bootstrap

import kotlinx.coroutines.CoroutineScope

/** The coroutine scope, under the name that R8 gave it. */
typealias c0_2 = CoroutineScope

/** A coroutine's job, under the name that R8 gave it. */
typealias a2_2 = kotlinx.coroutines.Job

/** A coroutine dispatcher, under the name that R8 gave it. */
typealias y_2 = kotlinx.coroutines.CoroutineDispatcher

/** The CoroutineScope(context) factory, under the names that R8 gave it. */
object f0_2 {
    fun c(context: kotlin.coroutines.CoroutineContext) = CoroutineScope(context)
}
