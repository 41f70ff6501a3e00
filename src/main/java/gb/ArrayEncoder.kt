package gb

import android.content.Context
import common.AppGlobals

/** The application context of the UPnP SDK, under the name that R8 gave its holder. */
object ArrayEncoder {
    val get: Context get() = AppGlobals.appContext
}
