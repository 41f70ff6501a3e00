package app.base

import app.config3.Data
import app.config3.EventSender
import app.config3.ProgressBarState
import app.config3.UiState2
import app.config3.requestFlow
import app.datastore.DataStoreHolder
import app.response.ApiResponse
import kotlinx.coroutines.flow.Flow

/**
 * The shop's network use case: the part of AbstractWrapper (R8's merged class, whose other parts don't compile)
 * that app/network's use cases extend. [value] is the store writer whose stored token each call sends.
 */
abstract class AbstractWrapper(@JvmField val value: Any?) {
    abstract val isResolved: Boolean
    abstract val isLocked: Boolean
    abstract val isDirty: Boolean
    abstract val state: ProgressBarState

    /** The API call, with the token as [tag]. */
    abstract suspend fun invokeWithTag(input: Any?, tag: String): Any?

    /** The screen's model of the answer, or null. */
    abstract fun resolveWith(input: ApiResponse?): Any?

    /** The call's states: [state] while it runs, then the model with the answer's status. */
    fun execute(input: Any?): Flow<UiState2> = requestFlow(state) {
        val token = (value as? EventSender)?.let { DataStoreHolder.readString(it.application, "TOKEN") } ?: ""
        val response = invokeWithTag(input, token) as ApiResponse?
        Data(resolveWith(response), response?.secondary)
    }
}
