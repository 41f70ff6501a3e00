package gb

import android.content.Context
import common.AppGlobals

/** The application context of the UPnP SDK, and Kotlin's listOf, under the name that R8 gave their holder. */
object ArrayEncoder {
    val get: Context get() = AppGlobals.appContext

    @JvmStatic
    fun <T> listOf(element: T): List<T> = kotlin.collections.listOf(element)
}
