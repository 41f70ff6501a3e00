package com.google.android.gms.internal.measurement

import app.log.Logger2

/**
 * The app id and logger of the shared RESTful SDK, set by MainActivity at start.
 */
object KmpLog {
    var appId: String = ""

    lateinit var logger: Logger2
}
