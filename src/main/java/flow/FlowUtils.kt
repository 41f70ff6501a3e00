package flow

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.receiveAsFlow

/** State flows and flows, as the lowered code creates them. */
object FlowUtils {
    @JvmStatic
    fun <T> createState(initial: T) = ConfigState(initial)

    @JvmStatic
    fun <T> asReadOnly(channel: Channel<T>): Flow<T> = channel.receiveAsFlow()

    @JvmStatic
    fun <T> buildFlow(block: suspend ProducerScope<T>.() -> Unit): Flow<T> = channelFlow(block)
}

/** A state flow whose value the lowered code sets through [updateState]. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class ConfigState<T>(initial: T) : MutableStateFlow<T> by MutableStateFlow(initial) {
    /** Sets [value]; [expected] is null for an unconditional update. */
    fun updateState(expected: Any?, value: T) {
        this.value = value
    }
}

/** The read-only view of a state flow. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class ConfigStateFlow<T>(flow: StateFlow<T>) : StateFlow<T> by flow
