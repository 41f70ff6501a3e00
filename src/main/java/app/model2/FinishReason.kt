package app.model2

import kotlinx.serialization.Serializable

/**
 * Why the model stopped, as the API names it ("stop", "length", ...).
 */
@Serializable(with = FinishReasonSerializer::class)
@JvmInline
value class FinishReason(val value: String) {
    companion object
}
