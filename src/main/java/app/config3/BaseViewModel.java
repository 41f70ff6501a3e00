/*
 * Base for view models that keep UI state in a Compose mutable state and route actions through a
 * shared flow. The constructor seeds the state from createInitialState, creates the event flow and
 * two channels, and starts a coroutine in the view model scope that hands every emitted action to
 * handleAction. dispatchAction emits on that same flow, so subclasses react to actions only
 * through handleAction.
 */
package app.config3;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.compose2.FlowCollectCoroutine;
import app.net.status.NetworkUtilsKt;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;

import kotlin.jvm.functions.Function1;

public abstract class BaseViewModel extends ViewModel {
    public final MutableState mutableUiState;
    public final MutableState uiState;
    public final MutableSharedFlow events;
    public final Channel effects;
    public final Channel messages;

    public BaseViewModel() {
        // The lazy holder is read at once with getValue, so createInitialState runs inside the
        // base constructor, before a subclass's own fields are set.
        MutableState state = z0.q_2.z((UiState) NetworkUtilsKt.lazy(this::createInitialState).getValue());
        this.mutableUiState = state;
        // Both fields hold the same object, so a write through either one is seen through the
        // other.
        this.uiState = state;
        this.events = hi.w0_2.a(0, 7, null);
        Channel effectChannel = ze.a_2.d(0, 7, null);
        this.effects = effectChannel;
        hi.w0_2.p(effectChannel);
        Channel messageChannel = ze.a_2.d(0, 7, null);
        this.messages = messageChannel;
        hi.w0_2.p(messageChannel);
        // This collector lives as long as the view model scope; each action is cast to XmlEvent,
        // so emitting any other type fails inside the collector.
        ei.f0_2.B(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> this.events.collect((action, next) -> {
            handleAction((XmlEvent) action);
            return kotlin.Unit.INSTANCE;
        }, continuation), 3);
    }

    /** The writable state, under the name that the shop template's view models write it. */
    public final MutableState getStateFlow() {
        return this.mutableUiState;
    }

    public abstract UiState createInitialState();

    public abstract void handleAction(XmlEvent xmlEvent);

    public final void launchCollector(Flow flow, Function1 onSuccess, Function1 onError, Function1 onComplete) {
        ei.f0_2.B(ViewModelKt.getViewModelScope(this), null, null, new FlowCollectCoroutine(flow, onComplete, this, onSuccess, onError, null, 9), 3);
    }

    public final void dispatchAction(XmlEvent action) {
        // The emit runs in a newly launched coroutine, so handleAction runs later and never within
        // this call.
        ei.f0_2.B(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> this.events.emit(action, continuation), 3);
    }
}
