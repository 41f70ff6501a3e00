package app.remote2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What a notice from the TV is about. */
@Serializable
enum class NoticeCode { APK_NOT_EXISTED }

/** A notice from the TV about the app [packageName]. */
@Serializable
@SerialName("Notice")
data class Notice(val code: NoticeCode, val packageName: String = "") : LazySerializerHolder()
