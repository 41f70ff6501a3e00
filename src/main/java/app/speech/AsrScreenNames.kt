package app.speech

import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.ScopeUpdateScope
import app.device2.RemoteViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The voice dialog's effect while it shows: the TV shows the voice state. */
class ViewModelEffect(private val viewModel: RemoteViewModel, continuation: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.sendVoiceState(true)
}

/** The voice dialog's disposable effect: what the remote does as the dialog leaves the screen. */
class ViewModelHandler(private val kind: Int, private val viewModel: RemoteViewModel) :
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope) = InstallStateHandler(viewModel).onDisposableEffect(scope)
}

/** The restart block of a composable's scope, under the name that R8 gave it. */
var ScopeUpdateScope.d: (Composer, Int) -> Unit
    get() = error("write-only")
    set(value) = updateScope(value)
