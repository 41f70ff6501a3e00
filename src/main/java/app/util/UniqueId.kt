package app.util

import java.util.UUID

/** Random unique ids. */
object UniqueId {
    @JvmStatic
    fun create(): UUID = UUID.randomUUID()
}
