package app.device2

import kotlinx.coroutines.CoroutineScope
import provider.ValueProvider
import kotlin.coroutines.Continuation

/** The permission that the voice button has provided before it listens. */
typealias ProvideEvent = ValueProvider

/** The user refused [permission] this time. */
class ProvideAbort(val permission: ValueProvider) : Exception("${permission.permission} denied")

/** The voice button's work when it may listen: the permission, then the voice view ([ProvideCollector]). */
class ProviderLaunchBlock(
    private val viewModel: RemoteViewModel, private val provider: ValueProvider, continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ProvideCollector(viewModel, provider).collect()
}

/** The voice button's work with no TV connected: the remote's message. */
class RemoteLaunchBlock(private val viewModel: RemoteViewModel, continuation: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ConnectionNotifier(2, viewModel).notifyConnection()
    }
}

/** The remote's query as the voice view hands it on: kind 0 asks the AI about it, kind 1 sends it as a command. */
class LaunchAppCoroutine(
    private val viewModel: RemoteViewModel, private val query: String, continuation: Continuation<*>?, private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        if (kind == 0) viewModel.launchApp(query) else viewModel.launchAppCommand(query)
}
