package app.analytics

import applog.AppLogger
import com.google.android.gms.internal.measurement.h5_2
import gj.t_2
import logsetup.LoggerSetup

object AppLoggerHolder {

    @JvmField
    var appId: String = "Ai"

    /**
     * Must be assigned before first read. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var logger: AppLogger

    @JvmField
    val lazyValue: t_2 = h5_2.c(LoggerSetup(10))
}
