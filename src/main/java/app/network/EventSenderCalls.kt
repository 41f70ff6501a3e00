package app.network

import android.content.Context
import app.config3.EventSender

/** The shop's store writer, as its Kotlin use cases call it (with named arguments): the text [data] under [key]. */
suspend fun EventSender.sendEvent(key: String, data: String): Any? = sendEvent(key, data)

/** The context whose store holds the shop's texts. */
val EventSender.store: Context get() = application
