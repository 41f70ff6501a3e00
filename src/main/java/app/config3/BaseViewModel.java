package app.config3;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.compose2.FlowCollectCoroutine;
import app.gesture.MultiCaseCoroutine;
import app.icon.IconLoader;
import vm.MediaCoroutine;
import app.net.status.NetworkUtilsKt;

import hi.v0_2;

import z0.c1_2;

public abstract class BaseViewModel extends ViewModel {
    public final c1_2 mutableUiState;
    public final c1_2 uiState;
    public final v0_2 events;
    public final gi.p_2 effects;
    public final gi.p_2 messages;

    public BaseViewModel() {
        c1_2 state = z0.q_2.z((UiState) NetworkUtilsKt.lazy(new IconLoader(1, this)).getValue());
        // Both fields hold the same state object, so a write through mutableUiState is seen
        // through uiState.
        this.mutableUiState = state;
        this.uiState = state;
        this.events = hi.w0_2.a(0, 7, null);
        gi.p_2 effectChannel = ze.a_2.d(0, 7, null);
        this.effects = effectChannel;
        hi.w0_2.p(effectChannel);
        gi.p_2 messageChannel = ze.a_2.d(0, 7, null);
        this.messages = messageChannel;
        hi.w0_2.p(messageChannel);
        // This coroutine runs in the view-model scope, so it is cancelled when the view model is
        // cleared.
        ei.f0_2.B(ViewModelKt.getViewModelScope(this), null, null, new MediaCoroutine(this, null, 2), 3);
    }

    public abstract UiState createInitialState();

    public abstract void handleAction(XmlEvent xmlEvent);

    /**
     * Collection runs in the view-model scope and stops when the view model is cleared.
     */
    public final void launchCollector(hi.l_2 flow, xe.k_2 onSuccess, xe.k_2 onError, xe.k_2 onComplete) {
        ei.f0_2.B(ViewModelKt.getViewModelScope(this), null, null, new FlowCollectCoroutine(flow, onComplete, this, onSuccess, onError, null, 9), 3);
    }

    /**
     * The action is handled in a launched coroutine, so this returns before handling finishes.
     */
    public final void dispatchAction(XmlEvent action) {
        ei.f0_2.B(ViewModelKt.getViewModelScope(this), null, null, new MultiCaseCoroutine(this, action, null, 8), 3);
    }
}
