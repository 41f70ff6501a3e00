package app.model3

import kotlinx.serialization.Serializable

/** The shop API's answer: the route's data, and whether the call succeeded. */
@Serializable
class MainGenericResponse<T>(val data: T? = null, val status: Boolean? = null)
