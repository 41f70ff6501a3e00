package app.compat

import android.os.ext.SdkExtensions

/** The platform's SDK extension levels (API 30 and up). */
object ContentViewHelper {
    /** The device's version of SDK extension [level]. */
    @JvmStatic
    fun registerLevel(level: Int): Int = SdkExtensions.getExtensionVersion(level)
}
