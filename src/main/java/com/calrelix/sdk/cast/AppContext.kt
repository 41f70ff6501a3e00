/*
 * Holds a process-wide Context; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package com.calrelix.sdk.cast

import android.content.Context

object AppContext {
    lateinit var get: Context
}
