package app.logging2

import app.config.ConfigBlock
import app.log.Logger2
import app.remote2.ClientConfigBlock
import com.google.android.gms.internal.measurement.h5_2

/**
 * Kotlin creates lazyInstance once, on first access to this object.
 */
object LoggerHolder {

    // Reading it before it is assigned throws UninitializedPropertyAccessException.
    lateinit var logger: Logger2

    @JvmField
    val lazyInstance = h5_2.c(ClientConfigBlock(8))
    @JvmField
    var handler: ConfigBlock = ClientConfigBlock(9)
    @JvmField
    var tag: String = ""
}
