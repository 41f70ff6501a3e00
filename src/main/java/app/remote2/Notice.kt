package app.remote2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What a notice from the TV is about. */
typealias NoticeCode = Notice.Code

/** A notice from the TV about the app [packageName]: its code and the code's values (an install error's code and text). */
@Serializable
@SerialName("Notice")
data class Notice(val code: Code, val packageName: String = "", val params: Map<String, String>? = null) : LazySerializerHolder() {
    @Serializable
    enum class Code { APK_NOT_EXISTED, InstallationProgress, InstallationCompleted, InstallationFailed }
}
