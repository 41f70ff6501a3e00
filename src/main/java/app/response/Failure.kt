/*
 * A Result subtype that carries the UPnPControlError that caused the failure.
 */
package app.response

data class Failure(val error: UPnPControlError) : Result()
