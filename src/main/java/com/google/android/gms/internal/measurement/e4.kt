@file:Suppress("ClassName")

package com.google.android.gms.internal.measurement

import result.ErrorKind
import result.Failure

/** The upload's failure factory, under the name that R8 gave it. */
object e4 {
    fun y(kind: ErrorKind, message: String, cause: Throwable?) = Failure(kind, message, cause, null)
}
