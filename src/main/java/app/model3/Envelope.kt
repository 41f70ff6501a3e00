package app.model3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The shop API's answer: the route's data (primary), and whether the call succeeded (secondary). */
@Serializable
class Envelope<T>(
    @JvmField @SerialName("data") val primary: T? = null,
    @JvmField @SerialName("status") val secondary: Boolean? = null,
) {
    val data: T? get() = primary
}

/** The answer, under the name that ApiDataSource gives it. */
typealias MainGenericResponse<T> = Envelope<T>
