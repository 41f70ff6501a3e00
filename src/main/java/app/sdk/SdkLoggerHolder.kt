package app.sdk

import applog.AppLogger
import com.google.android.gms.internal.measurement.h5_2
import gj.t_2
import logsetup.LoggerSetup

/**
 * Holds the logger instance.
 */
object SdkLoggerHolder {

    /**
     * Must be assigned before first read. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var logger: AppLogger

    @JvmField
    val lazyLogger: t_2 = h5_2.c(LoggerSetup(11))
}
