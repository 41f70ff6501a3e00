/*
 * Provides an MD5 hex helper and an idle-timer hook that does nothing on Android.
 */
@file:JvmName("Utils_androidKt")

package com.calrelix.sdk.cast

import java.security.MessageDigest

fun md5(input: String): String {
    val md = MessageDigest.getInstance("MD5")
    // Each byte becomes two lowercase hex digits, giving 32 characters.
    return md.digest(input.toByteArray()).joinToString("") { "%02x".format(it) }
}

fun setIdleTimerDisabled(disabled: Boolean) {
    // no-op on Android
}
