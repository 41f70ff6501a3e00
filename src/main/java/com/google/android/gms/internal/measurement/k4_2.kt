@file:Suppress("FunctionName")

package com.google.android.gms.internal.measurement

import com.aallam.openai.api.logging.LogLevel
import com.aallam.openai.client.LoggingConfig

/** The REST clients' logging settings (kinds 6 and 7), under the name that R8 gave them: nothing is logged. */
fun k4_2(kind: Int) = LoggingConfig(LogLevel.None)
