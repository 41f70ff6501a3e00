package app.error

import kotlinx.serialization.Serializable

/**
 * Details of a client error returned by the REST API.
 */
@Serializable
data class ClientErrorDetails(
  val code: String? = null,
  val message: String? = null,
  val param: String? = null,
  val type: String? = null,
  val line: Int? = null
) {
  /**
   * This empty companion gives extension members something to attach to as
   * ClientErrorDetails.Companion.
   */
  companion object
}
