/*
 * Supplies one of two app objects by kind. Kind 0 gives the absolute path of prefs.preferences_pb
 * under the app's files directory. Any other kind gives the ConnectivityManager system service.
 */
package app.prefs

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager

class SystemServiceProvider(private val application: Application, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                application.filesDir.resolve("prefs.preferences_pb").absolutePath
            }
            else -> {
                application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            }
        }
    }
}
