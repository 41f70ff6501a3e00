/*
 * Pairs a remote view model with a dialog state; both references are fixed at construction.
 */
package app.device2;

import dialog.DialogState;

public final class StateHolder {
    public final RemoteViewModel state;
    public final DialogState session;

    public StateHolder(RemoteViewModel state, DialogState dialogState) {
        this.state = state;
        this.session = dialogState;
    }
}
