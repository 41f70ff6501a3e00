@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package xml.codec.single

import app.prefs2.AppPrefs

/** The app's preferences, as the voice button reads them, and the failed result that R8 merged beside them. */
object ResultUtils {
    val appPrefs: AppPrefs get() = AppPrefs.store!!

    /** A continuation's failed result: what Result.failure holds, as resumeWith takes it. */
    @JvmStatic
    fun failure(exception: Throwable): Any = createFailure(exception)
}
