package netflows

import app.network4.NetworkStatusProducer
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlin.coroutines.Continuation

/**
 * The producers of the network's state that R8 merged into one class, selected by [kind]: (0) whether it is
 * connected, (1) its type, as [monitor] observes them.
 */
class NetworkFlowBlock(private val monitor: NetworkStatusProducer, completion: Continuation<*>?, private val kind: Int) :
    suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any?>) {
        val flow = if (kind == 0) monitor.observeCapabilities() else monitor.observeNetworkState()
        flow.collect { (scope as SendChannel<Any?>).send(it) }
    }
}
