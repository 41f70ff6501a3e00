package app.error

import kotlinx.serialization.Serializable

/**
 * The error body of a REST API's 4xx answer: {"error": {code, message, param, type, line}}.
 */
@Serializable(with = ClientErrorSerializer::class)
data class ClientError(@JvmField val error: ClientErrorDetails? = null)
