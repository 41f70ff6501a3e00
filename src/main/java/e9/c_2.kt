@file:Suppress("ClassName")

package e9

import app.log.Logger2

/** Logging under the name that R8 gave it. */
object c_2 {
    @JvmStatic
    fun a(logger: Logger2, message: () -> Any?) = Logger2.verbose(logger, message)
}
